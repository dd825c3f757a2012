package com.tencent.imsdk.v2;

/** Stand-in part of the IM SDK: its settings. */
public class V2TIMSDKConfig {
    private int logLevel;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
