package com.valvivia.mochat.personal.entity;

/**
 * The account's bindings: the masked phone (tmob), the password flag (mm), whether to show the
 * binding rows ("1") and the account-deletion page.
 */
public class BindInfoBean {
    public String tmob, mm, showBind, destoryUrl;
}
