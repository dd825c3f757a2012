package com.valvivia.mochat.call.entity;

/** A match found for the video-call queue: the call's id and the user to call. */
public class MatchingCallInfo {
    private String callid;
    private String toUserid;
    private String nickName;
    private String headUrl;

    public String getCallid() {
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
