package com.tencent.tauth;

import android.content.Context;

import com.tencent.connect.auth.QQToken;

/** Stand-in for the QQ sign-in SDK (a sign-in service is not rebuilt): holds the app's QQ token. */
public class Tencent {
    private final QQToken token = new QQToken();

    public static Tencent createInstance(Context context) {
        return new Tencent();
    }

    public QQToken getQQToken() {
        return token;
    }
}
