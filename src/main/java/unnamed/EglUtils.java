/*
 * Reads the largest texture dimension the device's OpenGL ES driver reports by briefly creating an
 * offscreen EGL pbuffer surface and context, making them current, querying GL_MAX_TEXTURE_SIZE,
 * then unbinding, destroying and terminating in turn. getMaxTextureSize is the only public entry
 * point: it uses the EGL14 and OpenGL ES 2 helper on API 17 and later and the EGL10 and OpenGL ES
 * 1 helper before that. A result of 0 means the size could not be determined.
 */
package unnamed;

import android.annotation.TargetApi;
import android.opengl.EGL14;
import android.opengl.GLES10;
import android.opengl.GLES20;
import android.os.Build;
import android.util.Log;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EglUtils {
 private static final String logTag = "EglUtils";

 private EglUtils() {
 }

 @TargetApi(14)
 private static int eglMaxTextureSize() {
  // The 64x64 pbuffer exists only so a context can be made current; the value read is a driver
  // limit, not a property of this surface.
  final int[] attribList =
          {EGL10.EGL_WIDTH, 64,
                  EGL10.EGL_HEIGHT, 64,
                  EGL10.EGL_NONE};
  final EGL10 egl = (EGL10) EGLContext.getEGL();
  final EGLDisplay dpy = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
  final int[] version = new int[2];
  egl.eglInitialize(dpy, version);
  int[] configAttribs =
          {EGL10.EGL_COLOR_BUFFER_TYPE,
                  EGL10.EGL_RGB_BUFFER,
                  EGL10.EGL_LEVEL, 0,
                  EGL10.EGL_SURFACE_TYPE,
                  EGL10.EGL_PBUFFER_BIT,
                  EGL10.EGL_NONE};
  EGLConfig[] configs = new EGLConfig[1];
  int[] numConfigs = new int[1];
  egl.eglChooseConfig(dpy, configAttribs, configs, 1, numConfigs);
  // Without a matching config no surface or context can be made, so 0 is returned early.
  if (numConfigs[0] == 0) {
   // No config found.
   return 0;
  }
  EGLConfig config = configs[0];
  EGLSurface surface = egl.eglCreatePbufferSurface(dpy, config, attribList);
  final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
  int[] contextAttribs = {
          EGL_CONTEXT_CLIENT_VERSION, 1,
          EGL10.EGL_NONE
  };
  // Client version 1 yields an OpenGL ES 1.x context, which is what the GLES10 query below runs
  // against.
  EGLContext context = egl.eglCreateContext(dpy, config, EGL10.EGL_NO_CONTEXT, contextAttribs);
  egl.eglMakeCurrent(dpy, surface, surface, context);
  int[] maxSize = new int[1];
  // glGetIntegerv answers from the current context, which is why eglMakeCurrent comes first; if
  // nothing is written, maxSize[0] keeps Java's default of 0.
  GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
  // The context is unbound before the surface and context are destroyed, and the display is
  // terminated last.
  egl.eglMakeCurrent(dpy, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE,
                                     EGL10.EGL_NO_CONTEXT);
  egl.eglDestroySurface(dpy, surface);
  egl.eglDestroyContext(dpy, context);
  egl.eglTerminate(dpy);

  return maxSize[0];
 }

 @TargetApi(17)
 private static int gl14MaxTextureSize() {
  // Same sequence as eglMaxTextureSize, except the config must also be renderable with OpenGL ES 2
  // and the context asks for client version 2 to match the GLES20 query.
  final int EGL_OPENGL_ES2_BIT = 0x0004;
  final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
  final android.opengl.EGLDisplay dpy = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
  final int[] version = new int[2];
  EGL14.eglInitialize(dpy, version, 0, version, 1);
  final int[] configAttribs =
          {EGL14.EGL_COLOR_BUFFER_TYPE, EGL14.EGL_RGB_BUFFER,
                  EGL14.EGL_LEVEL, 0,
                  EGL14.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                  EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                  EGL14.EGL_NONE};
  android.opengl.EGLConfig[] configs = new android.opengl.EGLConfig[1];
  int[] numConfigs = new int[1];
  EGL14.eglChooseConfig(dpy, configAttribs, 0, configs, 0, 1, numConfigs, 0);
  if (numConfigs[0] == 0) {
   // No config found.
   return 0;
  }
  final android.opengl.EGLConfig config = configs[0];
  final int[] surfaceAttribs = {
          EGL14.EGL_WIDTH, 64,
          EGL14.EGL_HEIGHT, 64,
          EGL14.EGL_NONE
  };
  final android.opengl.EGLSurface surface = EGL14.eglCreatePbufferSurface(dpy, config, surfaceAttribs, 0);
  final int[] contextAttribs = {
          EGL_CONTEXT_CLIENT_VERSION, 2,
          EGL14.EGL_NONE
  };
  final android.opengl.EGLContext context = EGL14.eglCreateContext(dpy, config, EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
  EGL14.eglMakeCurrent(dpy, surface, surface, context);
  final int[] maxSize = new int[1];
  GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxSize, 0);
  EGL14.eglMakeCurrent(dpy, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
  EGL14.eglDestroySurface(dpy, surface);
  EGL14.eglDestroyContext(dpy, context);
  EGL14.eglTerminate(dpy);

  return maxSize[0];
 }

 public static int getMaxTextureSize() {
  try {
   // JELLY_BEAN_MR1 is API 17, the level where android.opengl.EGL14 first exists, matching the
   // @TargetApi(17) on gl14MaxTextureSize.
   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
    return gl14MaxTextureSize();
   else
    return eglMaxTextureSize();
  } catch (Exception ex) {
   // An exception on either path is logged at debug level and reported as 0, the same value as a
   // missing config.
   Log.d(logTag, "getMaxTextureSize: ", ex);
  }
  return 0;
 }
}
