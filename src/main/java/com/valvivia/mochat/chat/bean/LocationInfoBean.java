package com.valvivia.mochat.chat.bean;

/** A place sent in a chat: its position, name, map picture and address. */
public class LocationInfoBean {
    private double lat, lng;
    private String poi, imgUrl, address;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getPoi() {
        return poi;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getAddress() {
        return address;
    }
}
