package com.valvivia.mochat.call.entity;

/** The heartbeat of a running call; callVersion "TRTC" marks the TRTC engine's calls. */
public class CallHeart {
    public int UserAction;
    public int AVRoomID;
    public String CallScene;
    public int inmode_type;
    public String callVersion;
}
