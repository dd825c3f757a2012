package com.valvivia.mochat.zego.bean;

/** A bullet-chat line of the live room. */
public class BullectChatBean {
    public String userid, nickname, headpho, content;
}
