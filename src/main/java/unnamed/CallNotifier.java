/*
 * Keeps the data for one pending incoming call in the shared static CallRecord. From how long ago
 * the call started, checked against the two timeouts, it decides whether to ring, post a
 * notification or reopen a call screen. saveTrtcCall fills the record when a call arrives and, for
 * calls that arrive while the app is in the background, posts a notification keyed by the room id.
 * cancelNotification clears the record and removes a notification by id. onLifecycleEvent drives
 * resumption: a screen unlock goes through a delayed main-thread handler message, while an
 * activity start resumes at once. checkForegroundReturn brings an already-running call activity
 * back to the front.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alipay.sdk.app.H5PayActivity;
import com.google.gson.Gson;
import com.valvivia.mochat.app.MiChatApplication;
import com.valvivia.mochat.call.entity.SendCallCustomParam;
import com.valvivia.mochat.common.activity.CommonHintActivity;
import com.valvivia.mochat.home.ui.activity.FastActivity2;
import com.valvivia.mochat.home.ui.activity.GiftShopActivity;
import com.valvivia.mochat.personal.ui.activity.CashierDeskActivity;
import com.valvivia.mochat.personal.ui.activity.FastCashierDeskActivity;
import com.valvivia.mochat.personal.ui.activity.FastCashierDeskActivityForCallTask;
import com.valvivia.mochat.personal.ui.activity.PayMoneyActivity;
import com.valvivia.mochat.personal.ui.activity.PayOrderInfoActivity;
import com.valvivia.mochat.trtc.callaudio.ui.TRTCAudioCallActivity;
import com.valvivia.mochat.trtc.callvideo.ui.TRTCMatchVideoCallActivity;
import com.valvivia.mochat.trtc.callvideo.ui.TRTCVideoCallActivity;
import com.valvivia.mochat.trtc.model.CallModel;
import com.tencent.imsdk.v2.V2TIMManager;
import com.wang.avi.R;

public class CallNotifier {
    private static String TAG = "wr5";

    /**
     * Created lazily by getInstance. The static methods work on callRecord directly and never
     * touch this instance; only the handler and lifecycle paths use it.
     */
    public static CallNotifier instance ;

    /**
     * Shared by every static and instance method. saveTrtcCall overwrites it and
     * cancelNotification resets it, so only the latest call is remembered. Both timeouts below are
     * in milliseconds.
     */
    public static CallRecord callRecord = new CallRecord();

    //音视频通话 超时
    public static  int otherCallTimeout = 40000;

    //快速配对 超时
    public static  int matchVideoTimeout = 10000;

    /**
     * Cached lazily by cancelNotification; showCallNotification fetches it again on every call and
     * overwrites it.
     */
    private static NotificationManager notificationManager;

    /**
     * Bound to the main looper, so resumePendingCall runs on the main thread, where activities can
     * be started. Message 0 is the only one handled; onLifecycleEvent sends it one second after a
     * screen unlock.
     */
    public Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    dispatchResume(CallNotifier.this);
                    break;
            }
        }
    };

    /**
     * Double-checked lazy creation. The unlocked test skips the lock once the instance exists. The
     * second test inside the lock stops two threads that both saw null from each building an
     * instance.
     */
    public static CallNotifier getInstance() {
        if (instance == null) { // 如果为null，进入同步代码块
            // Double-Check Idiom
            synchronized (CallNotifier.class) {
                if (instance == null) {
                    instance = new CallNotifier();
                }
            }
        }
        return instance;
    }

    /**
     * 唤醒 恢复 session 占线的呼叫
     */
    private void resumePendingCall(){
        // Acts only on an active record whose channel is "TRTC"; other channels pass through with
        // no effect. The call's age is server time minus callModel.callDate, both in seconds,
        // times 1000 to get milliseconds. Example: callDate 100 and server time 130 give 30000 ms.
        // That is under the 40000 ms general timeout but over the 10000 ms match timeout.
        if(callRecord != null && callRecord.isActive()){
            callRecord.getCount();
            int callType = callRecord.getCallType();
            callRecord.isForeground();
            callRecord.getEndTime();
            callRecord.getStartTime();
            String callTag = callRecord.getCallTag();
            callRecord.getCallScene();
            callRecord.getRoomId();
            String callChannel = callRecord.getChannel();
            // Takes the SDK's server time rather than the device clock, so the device's clock
            // setting does not decide expiry here.
            long current = V2TIMManager.getInstance().getServerTime();
            //TRTC
            if(callChannel.equals("TRTC")){
                //TRTC 对象
                CallModel callModel = callRecord.getCallModel();
                long duration = (current - callModel.callDate) * 1000;

                // A "matchvideo" tag selects the shorter match timeout and reopens only callType
                // 2. Any other tag, or none, uses the general timeout, reopening video for type 2
                // and audio for every other type.
                if(!StringUtils.isEmpty(callTag) && callTag.equals("matchvideo")){
                    //快速配对
                    if(duration < matchVideoTimeout){
                        //视频来电
                        if(callType == 2){
                            Logger.error("trtc 速配 拉起通话");
                            //跳转到视频通话的界面
                            if (!AppUtils.isActivityRunning(MiChatApplication.getInstance(), TRTCMatchVideoCallActivity.class.getName())) {
                                CallLauncher.startMatchVideoCall(AppStateManager.getInstance().getCurrentActivity(), callModel);
                            }
                        }
                    }
                }
                else{
                    //视频通话和语音通话
                    if(duration < otherCallTimeout){
                        //音视频来电
                        if(callType == 2){
                            Logger.error("trtc 其他 拉起视频通话");
                            //跳转到视频通话的界面
                            if (!AppUtils.isActivityRunning(MiChatApplication.getInstance(), TRTCVideoCallActivity.class.getName())) {
                                CallLauncher.startVideoCall(AppStateManager.getInstance().getCurrentActivity(), callModel);
                            }
                        }else{
                            Logger.error("trtc 其他 拉起语音通话");
                            //语音来电
                            if (!AppUtils.isActivityRunning(MiChatApplication.getInstance(), TRTCAudioCallActivity.class.getName())) {
                                CallLauncher.startAudioCall(AppStateManager.getInstance().getCurrentActivity(), callModel);
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Static entry point used by the handler so the message callback can reach the private resume
     * method.
     */
    public static void dispatchResume(CallNotifier notifier){
        notifier.resumePendingCall();
    }

    /**
     * 取消 last 通知栏
     */
    public static void cancelNotification(int type){
        //清空上一次的通知信息
        if(callRecord == null){
            // The record is cleared even if no notification is showing, so cancelling also drops
            // the pending call data that resume and ring checks rely on.
            callRecord = new CallRecord();
        }else{
            callRecord.reset();
        }

        if (notificationManager == null) {
            notificationManager = (NotificationManager) MiChatApplication.getInstance().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        }
        // The id must match the one given to notify. showCallNotification uses the room id, so a
        // caller cancels that notification by passing the room id.
        notificationManager.cancel(type);
    }

    /**
     * Returns null for an empty string and also for JSON that Gson fails to parse, logging the
     * exception message in that case; callers must handle null.
     */
    private static SendCallCustomParam parseCallParam(String CustomParam){
        try {
            Gson gson = new Gson();
            SendCallCustomParam param = null;
            if (!StringUtils.isEmpty(CustomParam)) {
                param = gson.fromJson(CustomParam,SendCallCustomParam.class);
            }
            return param;
        }catch (Exception e){
            Logger.warn(e.getMessage());
        }
        return null;
    }

    /**
     * 检查未接听来电
     */
    public static void checkCallOnLockScreen(){
        // Decides whether to start the ringtone for a still-pending call, using the device clock.
        // For "TRTC" the age is current seconds minus callModel.callDate, times 1000. Other
        // channels need a positive count and measure milliseconds since startTime. Example: a
        // "matchvideo" call started 5000 ms ago rings, since 5000 < 10000; one started 12000 ms
        // ago does not.
        if(callRecord != null && callRecord.isActive()){
            Logger.error("锁屏检查话单信息");
            int count = callRecord.getCount();
            long startTime = callRecord.getStartTime();
            String callTag = callRecord.getCallTag();
            String callChannel = callRecord.getChannel();
            if(callChannel.equals("TRTC")){
                //TRTC 对象
                CallModel callModel = callRecord.getCallModel();
                // True for a null or empty tag and for any tag other than "matchvideo"; all of
                // these take the 40000 ms general timeout.
                if(StringUtils.isEmpty(callTag) || (!StringUtils.isEmpty(callTag) && !callTag.equals("matchvideo"))){
                    //其他 配对
                    if((System.currentTimeMillis() / 1000L - callModel.callDate) * 1000L < (otherCallTimeout )){
                        RingManager.startRing();
                        Logger.error("trtc 其他 响铃");
                    }
                }else{
                    //快速配对
                    if((System.currentTimeMillis() / 1000L - callModel.callDate) * 1000L < (matchVideoTimeout )){
                        RingManager.startRing();
                        Logger.error("trtc 速配 响铃");

                    }
                }
            }else{
                if(StringUtils.isEmpty(callTag) || (!StringUtils.isEmpty(callTag) && !callTag.equals("matchvideo"))){
                    //其他 配对
                    if(count > 0 ) {
                        if((System.currentTimeMillis() - startTime) < (otherCallTimeout )){
                            RingManager.startRing();
                            Logger.error("callsdk 其他 响铃");
                        }
                    }
                }else{
                    //快速配对
                    if(count > 0){
                        if((System.currentTimeMillis() - startTime) < (matchVideoTimeout )){
                            RingManager.startRing();
                            Logger.error("callsdk 速配 响铃");
                        }
                    }
                }
            }

        }
    }

    /**
     * 保存TRTC来电信息
     */
    public static void saveTrtcCall(CallModel callModel , int isScreenOn , boolean isForeground){
        Logger.error("保存TRTC来电信息--roomid= " + callModel.aVRoomID +"---isScreenOn= " + isScreenOn  + "---isForeground= " + isForeground);

        // Resets before filling, so no field from an earlier call survives. The whole CallModel is
        // stored so resumePendingCall can relaunch the call screen with it.
        if(callRecord == null){
            callRecord = new CallRecord();
        }
        callRecord.reset();
        callRecord.setActive(true);
        callRecord.setChannel("TRTC");
        callRecord.setCallType(callModel.callType);
        callRecord.setCallDate(callModel.callDate);
        callRecord.setRoomId(callModel.aVRoomID);
        callRecord.setSender(callModel.sender);

        callRecord.setCustomParam(callModel.CustomParam);
        callRecord.setScreenOn(isScreenOn);
        callRecord.setForeground(isForeground);
        callRecord.setCallScene(callModel.callScene);
        callRecord.setCallModel(callModel);


        // Foreground arrivals only update the record; background arrivals also post a
        // notification.
        if(!isForeground){
            //后台来电才展示
            SendCallCustomParam callParam = parseCallParam(callModel.CustomParam);
            String PushDescription = "";
            // callType 1 gets the voice-call text; every other type gets the video-call text.
            if(callModel.callType == 1){
                PushDescription = "有新的语音来电";
            }else{
                PushDescription = "有新的视频来电";
            }

            String nickname = "";
            // The title falls back to the app name string when the custom param is empty, fails to
            // parse or has an empty nickname.
            if(callParam != null && !StringUtils.isEmpty(callParam.nickname)){
                nickname = callParam.nickname;
            }else{
                nickname = MiChatApplication.getInstance().getResources().getString(R.string.app_name);
            }
            showCallNotification(nickname,PushDescription,callModel);
        }

    }

    /**
     * Builds a high-priority notification whose tap opens the audio screen for callType 1 or the
     * video screen for callType 2. Any other type leaves the intent with no component.
     */
    public static void showCallNotification(String title , String description ,CallModel callModel){
        Logger.error("展示TRTC通话 通知栏信息");
        Notification.Builder builder = new Notification.Builder(MiChatApplication.getInstance());
        Intent intent = new Intent(Intent.ACTION_MAIN);
//        通话邀请
        if (callModel.callType == 1) {
            intent.setComponent(new ComponentName(MiChatApplication.getInstance().getPackageName(), TRTCAudioCallActivity.class.getName()));
        } else if (callModel.callType == 2) {
            intent.setComponent(new ComponentName(MiChatApplication.getInstance().getPackageName(), TRTCVideoCallActivity.class.getName()));
        }
        // The bundle packs the call scene, type 0 and the parcelled CallModel, attached under the
        // "callbundle" key.
        Bundle callBundle = new Bundle();
        callBundle.putString("callScene",callModel.callScene);
        callBundle.putInt("type", 0);
        callBundle.putParcelable("beingcall_user_model", callModel);
        intent.putExtra("callbundle", callBundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call notification share one
        // PendingIntent, whose extras are replaced by the latest call. Android 12 and later
        // require a mutability flag such as FLAG_IMMUTABLE.
        PendingIntent pendingIntent = PendingIntent.getActivity(MiChatApplication.getInstance(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentTitle(title)
                .setContentText(description)
                .setContentIntent(pendingIntent)
                .setTicker(title+ ":" + description)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_HIGH)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(com.mm.mmliao.R.drawable.app_logo);

        // On Android 8.0 and later a notification without a channel id is not shown, and the
        // "yonghuxiaoxi" channel must already exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //安卓8.0及以上需要设置通知渠道
            builder.setChannelId("yonghuxiaoxi");
        }

        notificationManager = (NotificationManager) MiChatApplication.getInstance().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        Notification notification = builder.build();
        // Auto-cancel removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // The room id is the notification id, so a new notification for the same room replaces the
        // old one.
        notificationManager.notify(callModel.aVRoomID, notification);
    }

    /**
     * 检查是否需要显示TRTC界面
     */
    public void checkForegroundReturn(Context context , String activityName){
        Logger.error("检查后台回到前台");
        // Does nothing while a call is in progress (callStatus not 0) or matching is running. It
        // also does nothing when the activity just shown is a call screen or one of the listed
        // payment, gift or hint screens, so returning to those is not covered by a call screen.
        if(MiChatApplication.callStatus == 0 && !MatchManager.getInstance().isMatching()){
            if(!activityName.equals(TRTCVideoCallActivity.class.getName())
                    && !activityName.equals(TRTCAudioCallActivity.class.getName())
                    && !activityName.equals(GiftShopActivity.class.getName())
                    && !activityName.equals(PayMoneyActivity.class.getName())
                    && !activityName.equals(PayOrderInfoActivity.class.getName())
                    && !activityName.equals(FastCashierDeskActivity.class.getName())
                    && !activityName.equals(FastCashierDeskActivityForCallTask.class.getName())
                    && !activityName.equals(CashierDeskActivity.class.getName())
                    && !activityName.equals(FastActivity2.class.getName())
                    && !activityName.equals(CommonHintActivity.class.getName())
                    && !activityName.equals(H5PayActivity.class.getName())
                    && !activityName.equals(TRTCMatchVideoCallActivity.class.getName())
            ){
                Logger.error("检查后台回到前台2");
                // Video wins over audio when both are recorded. The match-call check is separate,
                // so a match call screen can be started in addition to one of them.
                if(AppStateManager.getInstance().hasActivity(TRTCVideoCallActivity.class.getName())){
                    //显示视频通话界面
                    Intent intentVideo = new Intent(context,TRTCVideoCallActivity.class);
                    context.startActivity(intentVideo);
                }else if(AppStateManager.getInstance().hasActivity(TRTCAudioCallActivity.class.getName())){
                    //显示语音通话界面
                    Intent intentAudio = new Intent(context,TRTCAudioCallActivity.class);
                    context.startActivity(intentAudio);
                }

                //显示快速配对通话界面
                if(AppStateManager.getInstance().hasActivity(TRTCMatchVideoCallActivity.class.getName())){
                    Intent intentMatchVideo = new Intent(context,TRTCMatchVideoCallActivity.class);
                    context.startActivity(intentMatchVideo);
                }

            }
        }
    }

    public void onLifecycleEvent(String action){
        // "screen_on" defers the resume through the handler by 1000 ms, and "onActivityStarted"
        // resumes immediately on the calling thread. Any other action is ignored; action must not
        // be null.
        if(action.equals("screen_on")){
            //解锁
            Logger.error("screen_on 屏幕解锁");

            //检查是否是呼叫来电
            handler.sendEmptyMessageDelayed(0,1000);

        }else if(action.equals("onActivityStarted")){
            Logger.error("onActivityStarted 应用回到前台");
            resumePendingCall();
        }

    }

}
