package com.amap.api.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

/**
 * Stand-in for the AMap location SDK's client (the SDK is not served and no positioning service
 * runs here): startLocation answers the system's last known fix, or error 12 with its reason when
 * there is none or no permission to read it.
 */
public class AMapLocationClient {
    private final Context context;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    @SuppressLint("MissingPermission")
    public void startLocation() {
        Location fix = null;
        String detail = "缺少定位权限";
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            detail = "暂时无法获取位置";
        } catch (SecurityException e) {
            Log.w("AMapLocationClient", e.toString());
        }
        listener.onLocationChanged(fix == null ? new AMapLocation(new Location("none"), 12, "", detail) : new AMapLocation(fix, 0, "", ""));
    }
}
