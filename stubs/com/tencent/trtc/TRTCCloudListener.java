package com.tencent.trtc;

/** Stand-in part of the TRTC SDK (see TRTCCloudDef): told when the user enters and leaves a room. */
public abstract class TRTCCloudListener {
    /** Above 0: the milliseconds it took; below 0: an error code. */
    public void onEnterRoom(long result) {
    }

    public void onExitRoom(int reason) {
    }
}
