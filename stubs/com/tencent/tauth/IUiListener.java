package com.tencent.tauth;

/** Stand-in part of the QQ SDK: told the result of a call. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
