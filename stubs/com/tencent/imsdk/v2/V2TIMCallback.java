package com.tencent.imsdk.v2;

/** Stand-in part of the IM SDK: the result of a call. */
public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
