package com.valvivia.mochat.personal.entity;

/**
 * The account's bindings: the phone (bindmobile, and masked as tmob), the password flag (mm), the
 * bound QQ and WeChat names, whether to show the binding rows ("1") and the account-deletion page.
 */
public class BindInfoBean {
    public String bindmobile, tmob, mm, qq_nickname, wx_nickname, showBind, destoryUrl;
}
