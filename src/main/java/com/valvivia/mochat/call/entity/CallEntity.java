package com.valvivia.mochat.call.entity;

import com.google.gson.annotations.SerializedName;

/** A call-signalling message as it is received: its action and whether the call is audio (1) or video (2). */
public class CallEntity {
    @SerializedName("UserAction")
    public int userAction;
    @SerializedName("CallType")
    public int callType;
}
