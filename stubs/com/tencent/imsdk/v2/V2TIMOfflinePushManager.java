package com.tencent.imsdk.v2;

/**
 * Stand-in part of the IM SDK: offline push, told whether the app is in front and, when it goes to
 * the back, the unread count to show on the app's badge.
 */
public class V2TIMOfflinePushManager {
    private int backgroundUnreadCount = -1;

    public void doForeground(V2TIMCallback callback) {
        backgroundUnreadCount = -1;
        V2TIMManager.mainHandler.post(callback::onSuccess);
    }

    public void doBackground(int unreadCount, V2TIMCallback callback) {
        backgroundUnreadCount = unreadCount;
        V2TIMManager.mainHandler.post(callback::onSuccess);
    }
}
