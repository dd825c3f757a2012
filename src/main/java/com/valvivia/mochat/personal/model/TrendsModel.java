package com.valvivia.mochat.personal.model;

import com.google.gson.JsonElement;

import java.util.List;

/**
 * A trend (a post of a user), with its pictures and what sharing it shows; the two are also kept
 * as JSON text.
 */
public class TrendsModel {
    public String trendid, dateline;
    public List<PicturesBean> pictures;
    public JsonElement share;
    public String picturesJson, shareJson;

    /** A picture of a trend, with its size and the cover of a video. */
    public static class PicturesBean {
        public String url, converurl;
        public int width, height;
    }
}
