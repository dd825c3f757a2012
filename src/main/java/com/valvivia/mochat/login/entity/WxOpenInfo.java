package com.valvivia.mochat.login.entity;

/** WeChat's answer to a sign-in code: the user's open id and an access token. */
public class WxOpenInfo {
    public String openid, accessToken;
}
