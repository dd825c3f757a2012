package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in part of the IM SDK: makes messages and delivers a sent one to its receiver, as the IM
 * server does: the receiver's listeners hear it when the receiver is signed in here, else at their
 * next login; the sender's own listeners don't hear what the sender sent to a user or a group (a
 * group's other members hear it; the sender is the only user signed in here).
 */
public class V2TIMMessageManager {
    private final CopyOnWriteArrayList<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();
    /** Messages that wait for their receiver to sign in, by receiver. */
    private final Map<String, List<V2TIMMessage>> offline = new HashMap<>();

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(new V2TIMCustomElem(data), null);
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(null, new V2TIMTextElem(text));
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.addIfAbsent(listener);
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
            message.stamp(sender, receiver, groupID);
            callback.onSuccess(message);
            // A group message goes to the group's other members: none is signed in here.
            if (groupID == null && receiver != null) deliver(sender, null, null, receiver, message.copy());
        });
        return message.msgID;
    }

    /** deliver of a custom message with that content. */
    public void deliver(String sender, String nickName, String faceUrl, String receiver, byte[] data) {
        deliver(sender, nickName, faceUrl, receiver, createCustomMessage(data));
    }

    /**
     * The IM server's side: a message (made by createTextMessage or createCustomMessage) that
     * another user (sender, with nickname and face) sent to receiver reaches the listeners here
     * when receiver is signed in, else at receiver's next login. Its peer (getUserID) is the sender.
     */
    public void deliver(String sender, String nickName, String faceUrl, String receiver, V2TIMMessage message) {
        if (message.msgID == null) message.msgID = UUID.randomUUID().toString();
        message.nickName = nickName;
        message.faceUrl = faceUrl;
        message.stamp(sender, sender, null);
        synchronized (offline) {
            List<V2TIMMessage> waiting = offline.get(receiver);
            if (waiting == null) offline.put(receiver, waiting = new ArrayList<>());
            waiting.add(message);
        }
        if (receiver.equals(V2TIMManager.getInstance().getLoginUser())) V2TIMManager.mainHandler.post(() -> flush(receiver));
    }

    /** Hands the messages waiting for user to the listeners. */
    void flush(String user) {
        List<V2TIMMessage> waiting;
        synchronized (offline) {
            waiting = offline.remove(user);
        }
        if (waiting == null) return;
        for (V2TIMMessage message : waiting) {
            for (V2TIMAdvancedMsgListener listener : listeners) {
                listener.onRecvNewMessage(message);
            }
        }
    }

    /** deliverToGroup of a custom message with that content. */
    public void deliverToGroup(String sender, String nickName, String faceUrl, String groupID, byte[] data) {
        deliverToGroup(sender, nickName, faceUrl, groupID, createCustomMessage(data));
    }

    /**
     * The IM server's side of a group: a message (made by createTextMessage or createCustomMessage)
     * that another user (sender, with nickname and face) sent to groupID reaches the listeners here
     * when the signed-in user has joined it.
     */
    public void deliverToGroup(String sender, String nickName, String faceUrl, String groupID, V2TIMMessage message) {
        message.msgID = UUID.randomUUID().toString();
        message.nickName = nickName;
        message.faceUrl = faceUrl;
        message.stamp(sender, null, groupID);
        V2TIMManager.mainHandler.post(() -> {
            if (!V2TIMManager.getInstance().isMember(groupID)) return;
            for (V2TIMAdvancedMsgListener listener : listeners) {
                listener.onRecvNewMessage(message);
            }
        });
    }
}
