package com.faceunity.nama.utils;

import android.hardware.Camera;

/** Stand-in for the Faceunity SDK's camera helper (not served): a camera's sensor orientation. */
public class CameraUtils {

    /** The orientation of the first camera that faces that way, 0 when the device has none. */
    public static int getCameraOrientation(int cameraFacing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == cameraFacing) {
                return info.orientation;
            }
        }
        return 0;
    }
}
