package com.tencent.imsdk.v2;

/** Stand-in part of the IM SDK: a user's profile. */
public class V2TIMUserFullInfo {
}
