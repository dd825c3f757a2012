package com.valvivia.mochat.home.params;

import com.valvivia.mochat.home.entity.UserlistInfo;

import java.util.List;

/**
 * Asks for a page of users near a place, and holds the users that come back.
 */
public class UserlistReqParam {
    public String pagenum;
    public double latitude, longitude;
    public List<UserlistInfo> dataList;
}
