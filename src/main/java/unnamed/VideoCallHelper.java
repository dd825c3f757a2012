package unnamed;

import android.content.Context;

/** Starts the user's waiting for video callers. */
public class VideoCallHelper {

    public static void start(Context context) {
        CallState.videoChatWaiting = true;
        ToastUtils.show(context, "已开启视频邀请");
    }
}
