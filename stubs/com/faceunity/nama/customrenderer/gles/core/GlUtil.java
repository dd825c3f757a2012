package com.faceunity.nama.customrenderer.gles.core;

import android.app.ActivityManager;
import android.content.Context;

/** Stand-in for the Faceunity SDK's GL helper (not served): the OpenGL ES version the device has. */
public class GlUtil {

    /** 3 when the device supports OpenGL ES 3.0, else 2. */
    public static int getSupportGLVersion(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager.getDeviceConfigurationInfo().reqGlEsVersion >= 0x30000 ? 3 : 2;
    }
}
