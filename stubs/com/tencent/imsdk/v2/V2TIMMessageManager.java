package com.tencent.imsdk.v2;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in part of the IM SDK: makes messages and delivers a sent one to the registered listeners. */
public class V2TIMMessageManager {
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(new V2TIMCustomElem(data));
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    /** Sends to a user (receiver) or a group (groupID); returns the message's id. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, V2TIMValueCallback<V2TIMMessage> callback) {
        String sender = V2TIMManager.getInstance().getLoginUser();
        message.msgID = UUID.randomUUID().toString();
        V2TIMManager.mainHandler.post(() -> {
            if (sender == null) {
                callback.onError(6014, "not logged in");
                return;
            }
            message.sender = sender;
            message.userID = receiver;
            message.groupID = groupID;
            message.timestamp = V2TIMManager.getInstance().getServerTime();
            callback.onSuccess(message);
            for (V2TIMAdvancedMsgListener listener : listeners) {
                listener.onRecvNewMessage(message);
            }
        });
        return message.msgID;
    }
}
