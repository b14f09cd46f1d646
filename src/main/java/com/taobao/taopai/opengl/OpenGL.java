/*
 * Static OpenGL ES helpers: one Java integer query, plus native texture upload and pixel readback
 * into a Bitmap.
 */
package com.taobao.taopai.opengl;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.support.annotation.NonNull;

import java.nio.Buffer;

public class OpenGL {

    /**
     * params needs at least one element. Its first element is written and then returned, so
     * callers can reuse one array.
     */
    public static int getInteger(int pname, int[] params) {
        GLES20.glGetIntegerv(pname, params, 0);
        return params[0];
    }

    public static native void glTexImage2D(int target, int level, int internalFormat, int width, int height, int border, int format, int type, Buffer buffer, int offset);

    public static native void glTexImage2D(int target, int level, int internalFormat, int width, int height, int border, int format, int type, byte[] buffer, int offset);

    public static native int glReadPixels(int format, int type, @NonNull Bitmap bitmap);

}
