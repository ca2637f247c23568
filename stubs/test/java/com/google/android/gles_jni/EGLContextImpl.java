// Test stand-in for com.google.android.gles_jni.EGLContextImpl (see EGLImpl): android-all's builds a native GLImpl,
// even for EGL10.EGL_NO_CONTEXT, which Robolectric cannot load. This one is a bare handle with no GL behind it.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    long mEGLContext;

    public EGLContextImpl(long ctx) {
        mEGLContext = ctx;
    }

    @Override
    public GL getGL() {
        // Gives null, where android-all's returns its GLImpl.
        return null;
    }
}
