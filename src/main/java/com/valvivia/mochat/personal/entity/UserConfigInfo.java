package com.valvivia.mochat.personal.entity;

import com.google.gson.Gson;

import unnamed.ApiBase;

/**
 * The user's settings as the backend keeps them.
 */
public class UserConfigInfo {

    /** The data of a reply body. */
    public static UserConfigInfo PaseJsonData(String response) {
        return new Gson().fromJson(ApiBase.parseResult(response).getData(), UserConfigInfo.class);
    }
}
