/*
 * Holds nine string fields for a one-key bind request and moves them across Android process or
 * component boundaries as a Parcelable. writeToParcel writes the fields in one fixed order, and
 * the Parcel constructor reads them back in that same order. CREATOR lets the platform rebuild
 * instances from a Parcel and allocate typed arrays.
 */
package com.valvivia.mochat.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OneKeyBindInfo2 implements Parcelable {
    private String appId;
    private String accessToken;
    private String telecom;
    private String timestamp;
    private String randoms;
    private String sign;
    private String version;
    private String device;
    private String token;

    /**
     * Leaves every field null. Callers fill the fields through the setters before parcelling.
     */
    public OneKeyBindInfo2() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAppId() {
        return appId;
    }

    public String getDevice() {
        return device;
    }

    public String getRandoms() {
        return randoms;
    }

    public String getSign() {
        return sign;
    }

    public String getTelecom() {
        return telecom;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getVersion() {
        return version;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setRandoms(String randoms) {
        this.randoms = randoms;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTelecom(String telecom) {
        this.telecom = telecom;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in OneKeyBindInfo2(Parcel). Moving one
        // line without moving its partner would shift every later value into the wrong field.
        dest.writeString(this.appId);
        dest.writeString(this.accessToken);
        dest.writeString(this.telecom);
        dest.writeString(this.timestamp);
        dest.writeString(this.randoms);
        dest.writeString(this.sign);
        dest.writeString(this.version);
        dest.writeString(this.device);
        dest.writeString(this.token);
    }

    public OneKeyBindInfo2(Parcel in) {
        this.appId = in.readString();
        this.accessToken = in.readString();
        this.telecom = in.readString();
        this.timestamp = in.readString();
        this.randoms = in.readString();
        this.sign = in.readString();
        this.version = in.readString();
        this.device = in.readString();
        this.token = in.readString();
    }

    /**
     * The platform calls createFromParcel to unparcel an instance and newArray to size typed
     * arrays. Without this static field the class cannot be read back from a Parcel.
     */
    public static final Creator<OneKeyBindInfo2> CREATOR = new Creator<OneKeyBindInfo2>() {
        @Override
        public OneKeyBindInfo2 createFromParcel(Parcel source) {
            return new OneKeyBindInfo2(source);
        }

        @Override
        public OneKeyBindInfo2[] newArray(int size) {
            return new OneKeyBindInfo2[size];
        }
    };
}
