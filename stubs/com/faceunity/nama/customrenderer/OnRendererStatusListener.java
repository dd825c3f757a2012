package com.faceunity.nama.customrenderer;

/**
 * Stand-in for the Faceunity camera renderer's listener (the SDK is not served): what the renderer
 * tells its screen about the surface, each camera frame and a camera switch.
 */
public interface OnRendererStatusListener {
    void onSurfaceCreated();

    void onSurfaceChanged(int viewWidth, int viewHeight);

    /** Returns the texture to show for the frame, 0 for none. */
    int onDrawFrame(byte[] cameraNv21Byte, int cameraTexture, int cameraWidth, int cameraHeight, int format,
                    float[] mvpMatrix, float[] texMatrix, long timeStamp);

    void onSurfaceDestroy();

    void onCameraChanged(int front, int realOrientation);
}
