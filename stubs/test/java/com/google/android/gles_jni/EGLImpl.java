// Test stand-in for the device's EGL: a plain-Java com.google.android.gles_jni.EGLImpl in place of android-all's, whose
// natives Robolectric lacks (javax.microedition.khronos is not instrumented). It comes before android-all on the test
// class path, so EGLContext.getEGL() returns it and libGDX's AndroidGraphics can set up its GLSurfaceView in onCreate.
// It has one display and one config (r8 g8 b8 a0, depth 16, libGDX's defaults); contexts and surfaces are bare handles.
// It draws nothing.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EGLImpl implements EGL10 {
    private static final EGLDisplay DISPLAY = new EGLDisplayImpl(1);
    private static final EGLConfig CONFIG = new EGLConfigImpl(1);

    private EGLContext context = EGL_NO_CONTEXT;
    private EGLSurface surface = EGL_NO_SURFACE;

    public boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs, int configSize, int[] numConfig) {
        // Ignores attribList, so every request gets the single config; real EGL returns only
        // configs matching the attributes, possibly none.
        return eglGetConfigs(display, configs, configSize, numConfig);
    }

    public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int configSize, int[] numConfig) {
        if (configs != null && configSize > 0) configs[0] = CONFIG;
        if (numConfig != null) numConfig[0] = 1;
        return true;
    }

    public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
        switch (attribute) {
            case EGL_RED_SIZE: case EGL_GREEN_SIZE: case EGL_BLUE_SIZE: value[0] = 8; break;
            case EGL_DEPTH_SIZE: value[0] = 16; break;
            default: value[0] = 0;
        }
        return true;
    }

    public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext shareContext, int[] attribList) {
        return new EGLContextImpl(1);
    }

    public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object nativeWindow, int[] attribList) {
        return new EGLSurfaceImpl(1);
    }

    public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attribList) {
        return new EGLSurfaceImpl(1);
    }

    public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object nativePixmap, int[] attribList) {
        return new EGLSurfaceImpl(1);
    }

    public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
        this.context = context;
        this.surface = draw;
        return true;
    }

    public EGLContext eglGetCurrentContext() {
        return context;
    }

    public EGLDisplay eglGetCurrentDisplay() {
        return context == EGL_NO_CONTEXT ? EGL_NO_DISPLAY : DISPLAY;
    }

    public EGLSurface eglGetCurrentSurface(int readdraw) {
        return surface;
    }

    public EGLDisplay eglGetDisplay(Object nativeDisplay) {
        return DISPLAY;
    }

    public boolean eglInitialize(EGLDisplay display, int[] majorMinor) {
        if (majorMinor != null) {
            majorMinor[0] = 1;
            majorMinor[1] = 4;
        }
        return true;
    }

    public int eglGetError() {
        // Always EGL_SUCCESS, even after calls a real driver would reject.
        return EGL_SUCCESS;
    }

    public String eglQueryString(EGLDisplay display, int name) {
        // Empty for every name, where real EGL gives vendor, version and extension strings.
        return "";
    }

    public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) {
        value[0] = 0;
        return true;
    }

    public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) {
        // Every surface attribute, width and height included, reads 0 here; real EGL reports the
        // surface's actual values.
        value[0] = 0;
        return true;
    }

    public boolean eglDestroyContext(EGLDisplay display, EGLContext context) {
        return true;
    }

    public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
        return true;
    }

    public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
        return true;
    }

    public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object nativePixmap) {
        return true;
    }

    public boolean eglTerminate(EGLDisplay display) {
        return true;
    }

    public boolean eglReleaseThread() {
        return true;
    }

    public boolean eglWaitGL() {
        return true;
    }

    public boolean eglWaitNative(int engine, Object bindTarget) {
        return true;
    }
}
