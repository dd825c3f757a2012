package com.valvivia.mochat.login.entity;

/** A WeChat user's profile; sex 1 is male and 2 female. */
public class WxUserInfo {
    public String openid, nickname, headimgurl, city;
    public int sex;
}
