/*
 * Runs one call at a time from both sides. startCall on the caller's side, or an incoming
 * invitation in receive on the called side, goes through begin, which stores the CallModel, the
 * peer and the role and sets MiChatApplication's shared call fields. The caller enters the TRTC
 * room at once, while the called side enters only in accept. An answer message or accept leads to
 * connected, which stamps answeredAt; hangup or a hang-up message leads to end, which clears the
 * state and leaves the room. The one instance registers itself as TRTC and IM message listener in
 * its constructor, so getInstance must have run before any call can be received.
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.valvivia.mochat.app.MiChatApplication;
import com.valvivia.mochat.common.BroadcastReceiver.ScreenBroadcastReceiver;
import com.valvivia.mochat.trtc.model.CallModel;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The user's one call at a time: its signalling travels as IM custom messages in CallHelper's JSON
 * (UserAction 129 invites, 130 answers, 134 hangs up), its media in a TRTC room. It tells the
 * CallListeners and CallEventListeners, keeps MiChatApplication's call state, hands an incoming
 * call to CallNotifier and opens its screen while the app is in the foreground.
 */
public class CallServiceImpl extends TRTCCloudListener implements CallService {
    /**
     * receive compares an incoming model's userAction with these values; send hands them to
     * CallHelper.buildCallParamJson.
     */
    public static final int ACTION_INVITE = 129, ACTION_ACCEPT = 130, ACTION_HANGUP = 134;
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static CallServiceImpl instance;
    private final Context context;
    /**
     * Copy-on-write lists let a listener add or remove itself while one of the loops below is
     * iterating over them.
     */
    private final List<CallListener> callListeners = new CopyOnWriteArrayList<>();
    private final List<CallEventListener> eventListeners = new CopyOnWriteArrayList<>();
    /** The current call (null while there is none), the other side, the user's role (1 caller, 2 called). */
    private CallModel call;
    private String peerId;
    private int role;
    /**
     * Wall-clock time (ms) the call was answered; 0 while ringing or with no call, which is what
     * isConnected and duration test.
     */
    private long answeredAt;

    public static synchronized CallServiceImpl getInstance(Context context) {
        // The application context is stored, so the singleton does not hold on to an Activity.
        if (instance == null) instance = new CallServiceImpl(context.getApplicationContext());
        return instance;
    }

    private CallServiceImpl(Context context) {
        this.context = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // CallNotifier posts incoming calls on this channel.
            context.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel("yonghuxiaoxi", "来电", NotificationManager.IMPORTANCE_HIGH));
        }
        // The shared TRTCCloud reports room entry and exit to onEnterRoom and onExitRoom below.
        TRTCCloud.sharedInstance(context).setListener(this);
        // Every new IM message goes through receive, which drops anything that is not a one-to-one
        // call message.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                receive(msg);
            }
        });
    }

    @Override
    public void addCallListener(CallListener listener) {
        callListeners.add(listener);
    }

    @Override
    public void removeCallListener(CallListener listener) {
        callListeners.remove(listener);
    }

    public void addEventListener(CallEventListener listener) {
        eventListeners.add(listener);
    }

    public void removeEventListener(CallEventListener listener) {
        eventListeners.remove(listener);
    }

    /** The current call, or null. */
    public CallModel getCall() {
        return call;
    }

    public boolean isConnected() {
        return answeredAt > 0;
    }

    @Override
    public void prepareCall(int role, String userId) {
        // Only stores the role and peer; begin sets both again once a call actually starts.
        this.role = role;
        peerId = userId;
    }

    @Override
    public int startCall(String userId, int callType, String callScene, int inmodeType, String calledTips, String callPrice, String callFrom,
                         int roomId, int trtcAppId, String trtcInitiativeUserid, String trtcInitiativeUsersign, String trtcPassivityUserid, String trtcPassivityUsersign) {
        // Refuses an empty callee, or a second call while one is in progress, with -1.
        if (StringUtils.isEmpty(userId) || call != null) {
            return -1;
        }
        CallModel model = new CallModel();
        model.aVRoomID = roomId;
        model.callType = callType;
        model.callScene = callScene;
        model.inmode_type = inmodeType;
        model.calledTips = calledTips;
        model.callPrice = callPrice;
        model.callFrom = callFrom;
        model.trtcappid = trtcAppId;
        model.trtcInitiativeUserid = trtcInitiativeUserid;
        model.trtcInitiativeUsersign = trtcInitiativeUsersign;
        model.trtcPassivityUserid = trtcPassivityUserid;
        model.trtcPassivityUsersign = trtcPassivityUsersign;
        // A fresh random id for each call attempt, carried in the model that is handed to
        // CallHelper.
        model.CallUUID = UUID.randomUUID().toString();
        // begin must come first: send reads call and peerId, and enterRoom reads the app id and
        // room number from call.
        begin(model, 1, userId);
        send(ACTION_INVITE, 0);
        // The caller joins the room with the initiative credentials straight away, before any
        // answer; the called side uses the passivity pair in accept.
        enterRoom(trtcInitiativeUserid, trtcInitiativeUsersign);
        return 0;
    }

    /** The called user answers the current call. */
    public void accept() {
        // Only the called side (role 2) of an unanswered call may accept; a repeated accept does
        // nothing, because connected has already set answeredAt.
        if (call == null || role != 2 || isConnected()) return;
        send(ACTION_ACCEPT, 0);
        enterRoom(call.trtcPassivityUserid, call.trtcPassivityUsersign);
        connected();
    }

    @Override
    public void hangup(int reasonCode, int role, String reason) {
        if (call == null) return;
        // The hang-up carries the talk time in whole seconds: answered 65 400 ms ago gives 65,
        // never answered gives 0. It must be sent before end, which clears call and answeredAt.
        send(ACTION_HANGUP, (int) (duration() / 1000));
        end(reasonCode, reason);
    }

    /**
     * Shared by both sides: startCall passes role 1, receive passes 2. It sets callStatus to 1,
     * and callState and callMode to the call type.
     */
    private void begin(CallModel model, int role, String peerId) {
        call = model;
        this.role = role;
        this.peerId = peerId;
        MiChatApplication.callStatus = 1;
        MiChatApplication.callState = MiChatApplication.callMode = model.callType;
        for (CallEventListener listener : eventListeners) listener.onStateChanged(1);
    }

    private void connected() {
        // Starts the clock for duration and isConnected; on the caller's side this runs when the
        // answer message arrives.
        answeredAt = System.currentTimeMillis();
        CallNotifier.cancelNotification(call.aVRoomID);
        for (CallListener listener : callListeners) listener.onCallReady(peerId, call.callType);
        for (CallEventListener listener : eventListeners) listener.onCallAccepted(peerId);
    }

    private void end(int reasonCode, String reason) {
        // The model is kept aside because the fields are cleared before any listener is told, so
        // listeners already see the service idle.
        CallModel ended = call;
        // Taken before answeredAt is reset, after which duration would return 0.
        long time = duration();
        call = null;
        answeredAt = 0;
        MiChatApplication.callStatus = MiChatApplication.callState = MiChatApplication.callMode = 0;
        TRTCCloud.sharedInstance(context).exitRoom();
        CallNotifier.cancelNotification(ended.aVRoomID);
        // The call's length goes out before its end, so the matching page's finish card shows it.
        EventBus.getDefault().post(new CallEvent(3, time, 0, ended.callScene, ended.inmode_type));
        for (CallListener listener : callListeners) listener.onCallEnd(ended.aVRoomID, reasonCode, reason);
        for (CallEventListener listener : eventListeners) listener.onStateChanged(0);
    }

    private long duration() {
        // Milliseconds since the answer, or 0 while the call is unanswered.
        return answeredAt > 0 ? System.currentTimeMillis() - answeredAt : 0;
    }

    private void enterRoom(String userId, String userSig) {
        // Needs call to be set, since the app id and room number come from it.
        TRTCCloud.sharedInstance(context).enterRoom(new TRTCCloudDef.TRTCParams(call.trtcappid, userId, userSig, call.aVRoomID), TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
    }

    private void send(int action, int duration) {
        V2TIMMessageManager manager = V2TIMManager.getMessageManager();
        // peerId is both the receiver of the message and an input to its JSON.
        String json = CallHelper.buildCallParamJson(peerId, action, call, duration);
        // Sent as a one-to-one custom message; a send failure is only reported to both kinds of
        // listener, and the call state stays as it is.
        manager.sendMessage(manager.createCustomMessage(json.getBytes(StandardCharsets.UTF_8)), peerId, null, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage message) {
            }

            @Override
            public void onError(int code, String desc) {
                for (CallListener listener : callListeners) listener.onError(code, desc);
                for (CallEventListener listener : eventListeners) listener.onError(code, desc);
            }
        });
    }

    /** A call message another user sent to the user: an invitation, or an answer or hang-up in the current call. */
    private void receive(V2TIMMessage msg) {
        String me = V2TIMManager.getInstance().getLoginUser();
        // Ignores messages when no user is logged in, the user's own messages, group messages and
        // anything without a custom element.
        if (me == null || msg.isSelf() || msg.getGroupID() != null || msg.getCustomElem() == null) return;
        CallModel model;
        try {
            // A body that Gson cannot parse into a CallModel is dropped without a reply.
            model = new Gson().fromJson(new String(msg.getCustomElem().getData(), StandardCharsets.UTF_8), CallModel.class);
        } catch (Exception e) {
            return;
        }
        if (model == null) return;
        // The sender is taken from the IM message, not from the JSON, and becomes the peer of an
        // invitation.
        model.sender = msg.getSender();
        // An invitation that arrives during a call falls into the else branch, where it matches
        // neither action and is ignored.
        if (model.userAction == ACTION_INVITE && call == null) {
            begin(model, 2, model.sender);
            boolean foreground = AppStateManager.getInstance().isForeground();
            // CallNotifier gets the model together with the screen state and the foreground flag.
            CallNotifier.saveTrtcCall(model, ScreenBroadcastReceiver.screenState, foreground);
            List<String> invited = Collections.singletonList(me);
            // onCallSend gets the room number as a string and a one-element list holding the
            // user's own id.
            for (CallListener listener : callListeners) listener.onCallSend("" + model.aVRoomID, invited, model.callType, model);
            for (CallEventListener listener : eventListeners) listener.onCallInvite(model.sender, invited, model.callType, model);
            Activity top = AppStateManager.getInstance().getTopActivity();
            // The call screen opens only in the foreground with a known top Activity; otherwise
            // only the listeners and CallNotifier learn of the call.
            if (foreground && top != null) {
                // The "matchvideo" scene wins over the call type; type 2 opens the video screen
                // and any other type the audio one.
                if ("matchvideo".equals(model.callScene)) {
                    CallLauncher.startMatchVideoCall(top, model);
                } else if (model.callType == 2) {
                    CallLauncher.startVideoCall(top, model);
                } else {
                    CallLauncher.startAudioCall(top, model);
                }
            }
        } else if (call != null && model.aVRoomID == call.aVRoomID && TextUtils.equals(model.sender, peerId)) {
            // An answer matters only to the caller of a call that is not yet connected, so
            // duplicate answers are dropped.
            if (model.userAction == ACTION_ACCEPT && role == 1 && !isConnected()) {
                connected();
            } else if (model.userAction == ACTION_HANGUP) {
                for (CallEventListener listener : eventListeners) listener.onUserLeft(peerId);
                // A remote hang-up ends the call with reason code 0, and no hang-up is sent back.
                end(0, "对方已挂断");
            }
        }
    }

    @Override
    public void onEnterRoom(long result) {
        // Forwards the TRTC result unchanged to the CallListeners only.
        for (CallListener listener : callListeners) listener.onEnterRoom(result);
    }

    @Override
    public void onExitRoom(int reason) {
        for (CallListener listener : callListeners) listener.onExitRoom(reason);
    }
}
