package com.tencent.imsdk.v2;

/** Stand-in part of the IM SDK: a piece of a message's content. */
public class V2TIMElem {
}
