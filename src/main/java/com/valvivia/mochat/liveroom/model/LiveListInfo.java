package com.valvivia.mochat.liveroom.model;

/**
 * A live room as the live list shows it: its anchor (user id and nickname) and room.
 */
public class LiveListInfo {
    public String anchor;
    public String room_id;
    public String nickname;
}
