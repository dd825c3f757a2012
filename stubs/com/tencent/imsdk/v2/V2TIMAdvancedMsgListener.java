package com.tencent.imsdk.v2;

/** Stand-in part of the IM SDK: told of each new message. */
public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
