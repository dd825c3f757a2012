package com.valvivia.mochat.call.entity;

/** A match found for the video-call queue: the call's id and the user to call. */
public class MatchingCallInfo {
    private int callid;
    private String toUserid;
    private String nickName;
    private String headUrl;

    public int getCallid() {
        return callid;
    }

    public String getToUserid() {
        return toUserid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }
}
