package com.amap.api.location;

/** Stand-in for the AMap location SDK's listener (the SDK is not served): it gets each answer. */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
