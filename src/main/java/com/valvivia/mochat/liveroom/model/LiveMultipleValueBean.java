package com.valvivia.mochat.liveroom.model;

/** A multiple a lucky gift can win, as a gift message carries it. */
public class LiveMultipleValueBean {
}
