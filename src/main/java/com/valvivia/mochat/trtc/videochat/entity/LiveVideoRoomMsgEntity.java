package com.valvivia.mochat.trtc.videochat.entity;

/** A message in a live video room, with the time it came (seconds). */
public class LiveVideoRoomMsgEntity {
    public String userid, nickname, content;
    public long time;

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
