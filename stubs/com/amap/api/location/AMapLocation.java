package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for the AMap location SDK's fix (the SDK is not served): a Location with the SDK's
 * error code (0 for a fix), its detail text and the city it lies in.
 */
public class AMapLocation extends Location {
    private final int errorCode;
    private final String city, locationDetail;

    public AMapLocation(Location fix, int errorCode, String city, String locationDetail) {
        super(fix);
        this.errorCode = errorCode;
        this.city = city;
        this.locationDetail = locationDetail;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCity() {
        return city;
    }

    public String getLocationDetail() {
        return locationDetail;
    }
}
