/*
 * Routes every screen launch through open, which packs the call scene, the side flag and the
 * parcelled CallModel into the "callbundle" extra. Outgoing calls go through dial, which places
 * the call with CallServiceImpl and opens a screen only when that succeeds. Incoming calls skip
 * dial and open straight away with type 0.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valvivia.mochat.trtc.callaudio.ui.TRTCAudioCallActivity;
import com.valvivia.mochat.trtc.callvideo.ui.TRTCMatchVideoCallActivity;
import com.valvivia.mochat.trtc.callvideo.ui.TRTCVideoCallActivity;
import com.valvivia.mochat.trtc.model.CallModel;

/**
 * Opens the call screens. An outgoing call (startCall voice, startCallSimple video) is dialled
 * through CallServiceImpl first; an incoming one opens with its CallModel. The screen reads the
 * "callbundle" extra: "type" 1 for the caller and 0 for the called, "beingcall_user_model" the
 * call, whose CustomParam holds the other side's details.
 */
public class CallLauncher {

    public static void startCall(Context context, int appId, int roomId, String userSig, String peerSig, String peerUserId, String userId, String nickname,
                                 String callUuid, String remark, int callMode, String roomInfo, int relayTimeout, int pushTimeout, int sessionFlag, long serverTime) {
        // Call type 1 makes dial pick the audio screen.
        dial(context, 1, appId, roomId, userSig, peerSig, peerUserId, userId, nickname, remark, callMode);
    }

    public static void startCallSimple(Context context, int appId, int roomId, String userSig, String peerSig, String peerUserId, String userId, String nickname,
                                       String callUuid, String remark, int callMode, String roomInfo, int relayTimeout, int pushTimeout, int sessionFlag, long serverTime) {
        // Call type 2 here; dial sends every type except 1 to the video screen.
        dial(context, 2, appId, roomId, userSig, peerSig, peerUserId, userId, nickname, remark, callMode);
    }

    private static void dial(Context context, int callType, int appId, int roomId, String userSig, String peerSig, String peerUserId, String userId,
                             String nickname, String remark, int callMode) {
        String me = UserSession.getInstance().getUserid();
        // The current user's id goes in as the caller, alongside the peer's id and signature. A
        // negative result from startCall means the call was not placed, so no screen opens.
        if (CallServiceImpl.getInstance(context).startCall(userId, callType, remark, callMode, "", "", "", roomId, appId, me, userSig, peerUserId, peerSig) < 0) {
            return;
        }
        // The model is read back from the service after startCall. Its CustomParam is then
        // replaced with the nickname passed in.
        CallModel model = CallServiceImpl.getInstance(context).getCall();
        model.CustomParam = nickname;
        open(context, callType == 1 ? TRTCAudioCallActivity.class : TRTCVideoCallActivity.class, model, 1);
    }

    public static void startMatchVideoCall(Activity activity, CallModel model) {
        open(activity, TRTCMatchVideoCallActivity.class, model, 0);
    }

    public static void startVideoCall(Activity activity, CallModel model) {
        open(activity, TRTCVideoCallActivity.class, model, 0);
    }

    public static void startAudioCall(Activity activity, CallModel model) {
        open(activity, TRTCAudioCallActivity.class, model, 0);
    }

    /**
     * Also reachable from the rest of the package, which can open any screen class with any side
     * flag.
     */
    static void open(Context context, Class<?> screen, CallModel model, int type) {
        Bundle bundle = new Bundle();
        // The scene is stored both under its own key and inside the parcelled model.
        bundle.putString("callScene", model.callScene);
        bundle.putInt("type", type);
        bundle.putParcelable("beingcall_user_model", model);
        Intent intent = new Intent(context, screen).putExtra("callbundle", bundle);
        // A Context that is not an Activity, such as the application, needs NEW_TASK to start an
        // activity.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
