/**
 * Stand-in for the image editor's GLAbsTexture: one GL texture and its size; attaching creates it
 * through the subclass, detaching deletes it.
 */
package com.taobao.android.publisher.imageEdit.filter.gl;

import android.opengl.GLES20;

public abstract class GLAbsTexture implements IGLStuff {
    protected int[] mTexIds = new int[1];
    protected int mWidth;
    protected int mHeight;

    protected abstract void doAttachToGL(int unitIndex);

    @Override
    public void attachToGL() {
        doAttachToGL(0);
    }

    @Override
    public void detachFromGL() {
        if (mTexIds[0] != 0) {
            GLES20.glDeleteTextures(1, mTexIds, 0);
            mTexIds[0] = 0;
        }
    }

    public int getTexName() {
        return mTexIds[0];
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
