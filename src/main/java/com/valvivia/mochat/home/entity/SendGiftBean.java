package com.valvivia.mochat.home.entity;

/** The answer to a sent gift; honorid names the honour of a medal gift. */
public class SendGiftBean {
    public String honorid;
}
