package com.tencent.connect.auth;

/** Stand-in part of the QQ SDK: a signed-in user's token (none without the service). */
public class QQToken {
}
