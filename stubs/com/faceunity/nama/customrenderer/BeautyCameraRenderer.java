package com.faceunity.nama.customrenderer;

import android.app.Activity;
import android.graphics.Color;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;

import com.faceunity.nama.utils.CameraUtils;

import java.util.Arrays;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the Faceunity camera renderer and the camera device (neither is served, and a
 * camera and GL renderer are not rebuilt here). Resuming it "opens" the chosen camera, which gives
 * one grey NV21 preview frame; the frame goes through the listener as the GL thread would hand it,
 * and the view shows it as a plain grey fill when the listener returns a texture (black if not).
 */
public class BeautyCameraRenderer implements GLSurfaceView.Renderer {
    private static final int WIDTH = 1280;
    private static final int HEIGHT = 720;
    private static final int GREY = 0x60;
    private final GLSurfaceView mGlSurfaceView;
    private final OnRendererStatusListener mListener;
    private final byte[] mFrame = new byte[WIDTH * HEIGHT * 3 / 2];
    private int mCameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private float mExposureCompensation = 0.5f;

    public BeautyCameraRenderer(Activity activity, GLSurfaceView glSurfaceView, OnRendererStatusListener listener) {
        mGlSurfaceView = glSurfaceView;
        mListener = listener;
        Arrays.fill(mFrame, (byte) GREY);
    }

    public void onResume() {
        mGlSurfaceView.onResume();
        mListener.onCameraChanged(mCameraFacing, CameraUtils.getCameraOrientation(mCameraFacing));
        onSurfaceCreated(null, null);
        onSurfaceChanged(null, mGlSurfaceView.getWidth(), mGlSurfaceView.getHeight());
        onDrawFrame(null);
    }

    public void onPause() {
        mListener.onSurfaceDestroy();
        mGlSurfaceView.onPause();
    }

    public void switchCamera() {
        onPause();
        mCameraFacing = 1 - mCameraFacing;
        onResume();
    }

    public float getExposureCompensation() {
        return mExposureCompensation;
    }

    public void setExposureCompensation(float value) {
        mExposureCompensation = value;
    }

    public void handleFocus(float rawX, float rawY, int areaSize) {
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        mListener.onSurfaceCreated();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        mListener.onSurfaceChanged(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        int texture = mListener.onDrawFrame(mFrame, 0, WIDTH, HEIGHT, 0, new float[16], new float[16], System.nanoTime());
        mGlSurfaceView.setBackgroundColor(texture > 0 ? Color.rgb(GREY, GREY, GREY) : Color.BLACK);
    }
}
