package com.valvivia.mochat.call.entity;

/** An invitation to a call: type 0 asks the user to answer; timestamp (seconds) and timeout (seconds) bound it. */
public class InviteCalledUserInfo {
    public String callid;
    public String userId;
    private int type;
    private long timestamp;
    private int timeout;

    public int getType() {
        return type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getTimeout() {
        return timeout;
    }
}
