package com.valvivia.mochat.utils;

import unnamed.NetworkUtils;

/** The network state as the API reports it; NetworkUtils reads the device. */
public class NetworkUtil {

    /** In the order of NetworkUtils.getNetworkType's codes. */
    public enum NetworkType { NONE, WIFI, MOBILE, MOBILE_LIMITED, MOBILE_SLOW, OTHER }

    public static boolean isNetworkConnected() {
        return NetworkUtils.isNetworkAvailable();
    }

    public static NetworkType getNetworkType() {
        return NetworkType.values()[NetworkUtils.getNetworkType()];
    }
}
