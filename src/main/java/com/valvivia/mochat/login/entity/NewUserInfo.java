package com.valvivia.mochat.login.entity;

import java.io.Serializable;

/** What a new user's profile starts with, before they complete it. */
public class NewUserInfo implements Serializable {
    public String headpho, sex, nickname, area, birthday;

    public NewUserInfo() {
    }

    public NewUserInfo(String headpho, String sex, String nickname, String area, String birthday) {
        this.headpho = headpho;
        this.sex = sex;
        this.nickname = nickname;
        this.area = area;
        this.birthday = birthday;
    }
}
