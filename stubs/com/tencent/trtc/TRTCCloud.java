package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the TRTC engine (see TRTCCloudDef): no media flows; it reports entering a room
 * (refused without an app id, user or signature) and leaving it.
 */
public class TRTCCloud {
    private static TRTCCloud instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TRTCCloudListener listener;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) instance = new TRTCCloud();
        return instance;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        boolean valid = params.sdkAppId > 0 && params.userId != null && !params.userId.isEmpty()
                && params.userSig != null && !params.userSig.isEmpty();
        long started = System.currentTimeMillis();
        handler.post(() -> {
            if (listener != null) listener.onEnterRoom(valid ? Math.max(1, System.currentTimeMillis() - started) : -3316);
        });
    }

    public void exitRoom() {
        handler.post(() -> {
            if (listener != null) listener.onExitRoom(0);
        });
    }
}
