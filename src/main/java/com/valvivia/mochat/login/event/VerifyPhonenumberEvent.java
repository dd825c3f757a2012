package com.valvivia.mochat.login.event;

/**
 * The account that a phone or token sign-in found: how it signed in, and whether its profile is
 * set up ("1").
 */
public class VerifyPhonenumberEvent {
    public String loginmode, is_setinfo;

    public String getLoginmode() {
        return loginmode;
    }

    public String getIs_setinfo() {
        return is_setinfo;
    }
}
