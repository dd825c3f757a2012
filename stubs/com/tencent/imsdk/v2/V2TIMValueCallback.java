package com.tencent.imsdk.v2;

/** Stand-in part of the IM SDK: the result of a call that gives a value. */
public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
