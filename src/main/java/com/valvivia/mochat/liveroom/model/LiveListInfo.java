package com.valvivia.mochat.liveroom.model;

/**
 * A live room as the live list shows it: its anchor and room.
 */
public class LiveListInfo {
    public String anchor;
    public String room_id;
}
