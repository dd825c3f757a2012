package com.valvivia.mochat.trtc.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * A call as its signalling message carries it (CallHelper.buildCallParamJson writes that JSON,
 * Gson reads it back here): the action, room, type, who sent it when, the scene and the TRTC
 * signatures of both sides. CustomParam holds the other side's details as JSON.
 */
public class CallModel implements Parcelable {
    @SerializedName("UserAction")
    public int userAction;
    @SerializedName("AVRoomID")
    public int aVRoomID;
    /** 1 voice, 2 video. */
    @SerializedName("CallType")
    public int callType;
    /** Seconds since the epoch. */
    @SerializedName("CallDate")
    public long callDate;
    @SerializedName("Sender")
    public String sender;
    @SerializedName("CallScene")
    public String callScene;
    public String CustomParam, CallUUID, calledTips, callPrice, callFrom;
    public int inmode_type, trtcappid;
    public String trtcInitiativeUserid, trtcInitiativeUsersign, trtcPassivityUserid, trtcPassivityUsersign;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<CallModel> CREATOR = new Creator<CallModel>() {
        @Override
        public CallModel createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), CallModel.class);
        }

        @Override
        public CallModel[] newArray(int size) {
            return new CallModel[size];
        }
    };
}
