package com.tencent.imsdk.v2;

/** Stand-in part of the IM SDK: a message, its text or custom content and who sent it where. */
public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    private static long lastSeq;
    String msgID, sender, userID, groupID, nickName, faceUrl;
    long timestamp, seq, random;
    private String localCustomData;
    private final V2TIMCustomElem customElem;
    private final V2TIMTextElem textElem;

    V2TIMMessage(V2TIMCustomElem customElem, V2TIMTextElem textElem) {
        this.customElem = customElem;
        this.textElem = textElem;
    }

    /** The same content as a new message, as the server hands it to the receiver. */
    V2TIMMessage copy() {
        V2TIMMessage copy = new V2TIMMessage(customElem, textElem);
        copy.msgID = msgID;
        return copy;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isSelf() {
        return sender != null && sender.equals(V2TIMManager.getInstance().getLoginUser());
    }

    /** Messages here carry one element, text or custom. */
    public int getElemType() {
        return textElem != null ? V2TIM_ELEM_TYPE_TEXT : V2TIM_ELEM_TYPE_CUSTOM;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMElem getImageElem() {
        return null;
    }

    public long getSeq() {
        return seq;
    }

    public long getRandom() {
        return random;
    }

    /** The server's extra data on the message: none here. */
    public String getCloudCustomData() {
        return null;
    }

    public String getLocalCustomData() {
        return localCustomData;
    }

    public void setLocalCustomData(String localCustomData) {
        this.localCustomData = localCustomData;
    }

    /** The sender's nickname and face, as the server sends them along. */
    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /** Stamps a message as the server does when it passes it on. */
    void stamp(String sender, String userID, String groupID) {
        this.sender = sender;
        this.userID = userID;
        this.groupID = groupID;
        timestamp = V2TIMManager.getInstance().getServerTime();
        seq = ++lastSeq;
        random = (long) (Math.random() * Integer.MAX_VALUE);
    }
}
