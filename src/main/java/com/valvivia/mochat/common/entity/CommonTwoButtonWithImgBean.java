package com.valvivia.mochat.common.entity;

/** What a two-button dialog shows. */
public class CommonTwoButtonWithImgBean {
    public String title, content, button_left, button_right;
}
