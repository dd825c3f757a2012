package com.valvivia.mochat.zego.model;

import unnamed.ApiResult2;

/**
 * Taking a red envelope: the room, envelope and user it names, then the server's reply.
 */
public class RobEnvelopesEntity extends ApiResult2 {
    public String room_id;
    public String envelopes_id;
    public String user_id;

    public String getRoom_id() {
        return room_id;
    }

    public String getEnvelopes_id() {
        return envelopes_id;
    }

    public String getUser_id() {
        return user_id;
    }
}
