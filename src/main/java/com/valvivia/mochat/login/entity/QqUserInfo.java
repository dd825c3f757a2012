package com.valvivia.mochat.login.entity;

/** A QQ user's profile. */
public class QqUserInfo {
    public int ret;
    public String nickname, gender, figureurl_qq_2, city;
}
