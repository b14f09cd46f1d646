/*
 * Pairs of OpenGL ES 2.0 blend factors that apply() installs through glBlendFunc. NORMAL is
 * premultiplied-alpha source-over; ERASE_WITH_COLOR discards the source colour and scales the
 * destination by the source alpha.
 */
package com.taobao.gpuviewx.internal;

import android.opengl.GLES20;

public enum BlendFunc {
    NORMAL(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA),
    ERASE_WITH_COLOR(GLES20.GL_ZERO, GLES20.GL_SRC_ALPHA)

    ;

    /**
     * Despite the field names, glBlendFunc applies both factors to every channel, colour and alpha
     * alike.
     */
    public final int srcAlpha;
    public final int dstAlpha;

    BlendFunc(int srcAlpha, int dstAlpha) {
        this.srcAlpha = srcAlpha;
        this.dstAlpha = dstAlpha;
    }

    public void apply() {
        GLES20.glBlendFunc(srcAlpha, dstAlpha);
    }
}
