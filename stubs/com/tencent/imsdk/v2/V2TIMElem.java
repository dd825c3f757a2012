package com.tencent.imsdk.v2;

/** Stand-in part of the IM SDK: a piece of a message's content. */
public class V2TIMElem {
    /** The next element of the same message: messages here have one. */
    public V2TIMElem getNextElem() {
        return null;
    }
}
