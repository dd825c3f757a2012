package com.amap.api.services.core;

/**
 * Stand-in for the AMap search SDK's point (the SDK is not served); reads as "latitude,longitude".
 */
public class LatLonPoint {
    public final double latitude, longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
