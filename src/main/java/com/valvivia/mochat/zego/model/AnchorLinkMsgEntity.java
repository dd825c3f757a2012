/*
 * Holds the fields of one anchor link message and exposes them through getters. Only type can be
 * written by the shown methods, and it has no getter; the other fields have no setters, so these
 * methods never write them.
 */
package com.valvivia.mochat.zego.model;

/** An anchor-to-anchor link (PK) message: both rooms and streams, who invites, and its times. */
public class AnchorLinkMsgEntity {
    private String mode;
    private String room_id;
    private String stream_id;
    private String to_room_id;
    private String to_stream_id;
    private String invite;
    private String beInvite;
    /**
     * timeOut, pkTime and pkPuniTime are plain ints with no unit given here; they default to 0
     * when nothing fills them.
     */
    private int timeOut;
    private int pkTime;
    private int pkPuniTime;
    private int type;

    public String getMode() {
        return mode;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getStream_id() {
        return stream_id;
    }

    public String getTo_room_id() {
        return to_room_id;
    }

    public String getTo_stream_id() {
        return to_stream_id;
    }

    public String getInvite() {
        return invite;
    }

    public String getBeInvite() {
        return beInvite;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public int getPkTime() {
        return pkTime;
    }

    public int getPkPuniTime() {
        return pkPuniTime;
    }

    /**
     * The only setter in the class; type is never read back through a getter.
     */
    public void setType(int type) {
        this.type = type;
    }
}
