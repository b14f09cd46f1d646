/*
 * Hands out texture units from a static counter that only grows: the first obtain gets index 0 and
 * value GL_TEXTURE0, and the next gets index 1 and GL_TEXTURE0 + 1.
 */
package com.taobao.gpuviewx.base.gl.texture;

import android.opengl.GLES20;

/**
 * 纹理单元,在Program中负责对不同纹理像素的绑定
 */
@SuppressWarnings({"PointlessBitwiseExpression", "WeakerAccess"})
public final class GLTextureUnit {

    private static int mCurrentIndex = 0;

    public static GLTextureUnit obtain() {

        return new GLTextureUnit(mCurrentIndex++);
    }

    protected final int index;
    protected final int value;

    GLTextureUnit(int index) {
        this.index = index;
        value = (GLES20.GL_TEXTURE0 + index) << 0;
    }
}
