package com.valvivia.mochat.personal.entity;

/** A medal that a user shares in a chat. */
public class ShareHororInfo {
    public String userid, sendid, nickname, headpho, honorid, honorname, honorurl, inputtext;
}
