package com.valvivia.mochat.liveroom.model;

/** What a lucky gift gave back to its sender, as a gift message carries it. */
public class LuckGiftBackBean {
}
