package com.amap.api.services.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the AMap search SDK's place (the SDK is not served): its title, point, province,
 * city and district, handed between screens as a Parcelable.
 */
public class PoiItem implements Parcelable {
    private final String title, provinceName, cityName, adName;
    private final LatLonPoint point;

    public PoiItem(String title, LatLonPoint point, String provinceName, String cityName, String adName) {
        this.title = title;
        this.point = point;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.adName = adName;
    }

    public String getTitle() {
        return title;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAdName() {
        return adName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only the title, point, province, city and district cross the parcel in this stub; the
        // AMap PoiItem also carries the place's id, snippet and other details.
        out.writeString(title);
        out.writeDouble(point.latitude);
        out.writeDouble(point.longitude);
        out.writeString(provinceName);
        out.writeString(cityName);
        out.writeString(adName);
    }

    public static final Creator<PoiItem> CREATOR = new Creator<PoiItem>() {
        @Override
        public PoiItem createFromParcel(Parcel in) {
            return new PoiItem(in.readString(), new LatLonPoint(in.readDouble(), in.readDouble()), in.readString(), in.readString(), in.readString());
        }

        @Override
        public PoiItem[] newArray(int size) {
            return new PoiItem[size];
        }
    };
}
