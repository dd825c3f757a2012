package com.valvivia.mochat.zego.model;

import unnamed.ApiResult2;

/**
 * Sending a red envelope: its total, number of shares, sender, room, countdown and send type,
 * then the server's reply.
 */
public class SendRedEnvelopesEntity extends ApiResult2 {
    public String total;
    public String num;
    public String user_id;
    public String room_id;
    public String count_down;
    public String send_type;

    public String getTotal() {
        return total;
    }

    public String getNum() {
        return num;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getCount_down() {
        return count_down;
    }

    public String getSend_type() {
        return send_type;
    }
}
