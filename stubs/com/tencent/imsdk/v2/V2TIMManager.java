package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Tencent's IM SDK (a chat service is not rebuilt): an in-process IM. initSDK readies
 * it and reports the connection, login signs a user in, and a message sent through
 * getMessageManager() reaches every registered message listener in this process.
 */
public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;
    /** The SDK's code for a call made before initSDK. */
    public static final int ERR_SDK_NOT_INITIALIZED = 6013;

    private static final V2TIMManager instance = new V2TIMManager();
    private static final V2TIMMessageManager messageManager = new V2TIMMessageManager();
    private static final V2TIMOfflinePushManager offlinePushManager = new V2TIMOfflinePushManager();
    static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private int appId;
    private String loginUser;
    private V2TIMSDKListener sdkListener;

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return messageManager;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return offlinePushManager;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        if (sdkAppID <= 0) return false;
        appId = sdkAppID;
        sdkListener = listener;
        if (listener != null) {
            mainHandler.post(listener::onConnecting);
            mainHandler.post(listener::onConnectSuccess);
        }
        return true;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        mainHandler.post(() -> {
            if (appId == 0) {
                callback.onError(ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
            } else if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
                callback.onError(6017, "invalid parameters");
            } else {
                loginUser = userID;
                callback.onSuccess();
                messageManager.flush(userID);
            }
        });
    }

    public void logout(V2TIMCallback callback) {
        mainHandler.post(() -> {
            loginUser = null;
            callback.onSuccess();
        });
    }

    public String getLoginUser() {
        return loginUser;
    }

    public int getLoginStatus() {
        return loginUser != null ? V2TIM_STATUS_LOGINED : V2TIM_STATUS_LOGOUT;
    }

    /** Seconds since the epoch. */
    public long getServerTime() {
        return System.currentTimeMillis() / 1000;
    }
}
