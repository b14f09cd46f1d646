package com.taobao.gpuviewx.internal.descriptors.texture;

import android.content.Context;
import android.opengl.GLES20;

import com.taobao.gpuviewx.base.gl.texture.IGLTextureDescriptor;

public class AssertTextureDescriptor implements IGLTextureDescriptor {

    private final String mName;
    private final String mDirectory;

    /**
     * Directory and name are kept; together they identify the texture.
     */
    public AssertTextureDescriptor(Context context, String directory, String name) {
        mDirectory = directory;
        mName = name;
    }

    /**
     * Descriptors with the same directory and name report the same unique name, whatever context
     * they were built with.
     */
    @Override
    public String getUniqueName() {
        return mDirectory + "/" + mName;
    }

    @Override
    public int getTarget() {
        return GLES20.GL_TEXTURE_2D;
    }
}
