package com.valvivia.mochat.chat.entity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import unnamed.ApiBase;

/** The gifts answer: base is the address of the gift tags. */
public class GiftsListsInfo {
    public String base;

    /** The data of a whole answer, or null when it holds none. */
    public static GiftsListsInfo PaseJsonData(String response) {
        JsonElement data = ApiBase.parse(response).getData();
        return data == null ? null : new Gson().fromJson(data, GiftsListsInfo.class);
    }

    /** A gift: its id (the list's giftid), and how many times it is sent in a row. */
    public static class GiftBean {
        @SerializedName("giftid")
        public String id;
        public int totaltimes;
        /** What the gift panel shows: the gift's name, picture and price. */
        public String name, url, price;
    }
}
