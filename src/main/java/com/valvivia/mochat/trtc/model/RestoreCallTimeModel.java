package com.valvivia.mochat.trtc.model;

/** The time of a call to restore: who sent it, to whom, its room and its length (seconds). */
public class RestoreCallTimeModel {
    public String sender, Targets;
    public int aVRoomID, callTime;
}
