package com.valvivia.mochat.zego.model;

import java.util.List;

/**
 * A red envelope of a live room, named by user, room and envelope id, and its detail once
 * fetched.
 */
public class RedEnvelopesEntity {
    public String user_id;
    public String room_id;
    public String envelopes_id;
    private DataBean data;

    public String getUser_id() {
        return user_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getEnvelopes_id() {
        return envelopes_id;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** The amounts that can be sent and the envelopes that were taken. */
    public static class DataBean {
        public List<Integer> price_option;
        public List<HongbaoBean> hongbao;

        public void setPrice_option(List<Integer> price_option) {
            this.price_option = price_option;
        }

        public void setHongbao(List<HongbaoBean> hongbao) {
            this.hongbao = hongbao;
        }

        /** One envelope taken. */
        public static class HongbaoBean {
        }
    }
}
