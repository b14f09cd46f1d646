package com.taobao.android.alimedia.opengl;

import android.graphics.Bitmap;

/** Stand-in for the video-effects library's GL texture helper: there is no GL context here, so no texture is made. */
public class TextureHelper {
    public static int loadTexture(Bitmap bitmap, int texture, boolean recycle) {
        return texture;
    }

    public static int createTexture2d() {
        return -1;
    }

    public static void deleteGLTexture(int texture) {
    }
}
