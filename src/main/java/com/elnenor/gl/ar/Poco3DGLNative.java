package com.elnenor.gl.ar;

/**
 * Entry points of the native 3D (AR) sticker renderer. Its native library is not part of this
 * build: no render id is created (0) and the calls that configure one do nothing.
 */
public class Poco3DGLNative {
    public static long createRender3DId() {
        return 0L;
    }

    public static void Render3DInit(long id) {
    }

    public static void configureObjDefaultColor(long id, float[] rgba) {
    }
}
