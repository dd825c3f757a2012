package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Tencent's IM SDK (a chat service is not rebuilt): an in-process IM. initSDK readies
 * it and reports the connection, login signs a user in, and a message sent through
 * getMessageManager() reaches every registered message listener in this process. A signed-in user
 * joins and quits groups (a live room's chat); a group's messages from others reach its members.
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
    /** The groups each user has joined. */
    private final Map<String, Set<String>> joined = new HashMap<>();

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

    /** Joins a group, which needs a signed-in user; message is the joining note (unused here). */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        mainHandler.post(() -> {
            if (loginUser == null) {
                callback.onError(6014, "not logged in");
            } else {
                joined.computeIfAbsent(loginUser, k -> new HashSet<>()).add(groupID);
                callback.onSuccess();
            }
        });
    }

    /** Quits a group; callback may be null. */
    public void quitGroup(String groupID, V2TIMCallback callback) {
        mainHandler.post(() -> {
            if (loginUser != null && joined.containsKey(loginUser)) joined.get(loginUser).remove(groupID);
            if (callback != null) callback.onSuccess();
        });
    }

    /** Whether the signed-in user has joined the group (asked on the main thread, as joins are made). */
    boolean isMember(String groupID) {
        return loginUser != null && joined.containsKey(loginUser) && joined.get(loginUser).contains(groupID);
    }
}
