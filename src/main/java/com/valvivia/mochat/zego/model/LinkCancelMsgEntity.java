package com.valvivia.mochat.zego.model;

/** Cancels an audience link in the live room. */
public class LinkCancelMsgEntity {
}
