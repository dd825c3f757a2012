package com.valvivia.mochat.liveroom.model;

/** The heartbeat of a user in a live room: type 0 two-person room, 1 live room, 2 dating room, 3 dating room guest (with its stream). */
public class LiveTakeTwoHeart {
    public String roomId, userId, streamId;
    public int type;
}
