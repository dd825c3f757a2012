package com.faceunity.nama;

import android.content.Context;

import com.faceunity.entity.BeautyParameter;

/**
 * Stand-in for the Faceunity beauty renderer (the SDK is not served, and a renderer is not rebuilt
 * here): it takes the scene, orientations and beauty parameters it is given and draws nothing;
 * while its surface lives it hands back its output texture for each camera frame.
 */
public class FURenderer {
    private static final int OUTPUT_TEXTURE = 1;
    private static FURenderer sInstance;
    private BeautyParameter mBeautyParameter;
    private boolean mSurfaceCreated;

    public static synchronized FURenderer getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FURenderer();
        }
        return sInstance;
    }

    public void setUserScene(String scene) {
    }

    public void setmInputImageOrientation(int orientation) {
    }

    public void setmInputTextureType(int type) {
    }

    public void setBeautyParameter(BeautyParameter beautyParameter) {
        mBeautyParameter = beautyParameter;
    }

    public void onSurfaceCreated(String source) {
        mSurfaceCreated = true;
    }

    /** The output texture for an NV21 frame, or 0 when there is no surface or no frame. */
    public int onDrawFrameSingleInput(byte[] img, int width, int height, int format) {
        return mSurfaceCreated && img != null ? OUTPUT_TEXTURE : 0;
    }

    public void onSurfaceDestroyed() {
        mSurfaceCreated = false;
    }

    public void onDeviceOrientationChanged(int orientation) {
    }

    public void onCameraChanged(int cameraFacing, int cameraOrientation) {
    }
}
