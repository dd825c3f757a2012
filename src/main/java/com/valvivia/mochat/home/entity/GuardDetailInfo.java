package com.valvivia.mochat.home.entity;

import com.google.gson.Gson;

import unnamed.ApiResult2;

/**
 * Who guards a user, and how.
 */
public class GuardDetailInfo {

    public static GuardDetailInfo paseJsonData(ApiResult2 result) {
        return new Gson().fromJson(result.getData(), GuardDetailInfo.class);
    }
}
