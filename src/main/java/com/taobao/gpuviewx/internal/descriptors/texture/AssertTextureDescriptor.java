/*
 * Describes a 2D texture keyed only by the name passed to the constructor. It exposes just that
 * name as the unique name and GL_TEXTURE_2D as the binding target; the context and directory
 * arguments do not affect either value.
 */
package com.taobao.gpuviewx.internal.descriptors.texture;

import android.content.Context;
import android.opengl.GLES20;

import com.taobao.gpuviewx.base.gl.texture.IGLTextureDescriptor;

import java.lang.ref.WeakReference;

public class AssertTextureDescriptor implements IGLTextureDescriptor {

    private final String mName;

    public AssertTextureDescriptor(Context context, String directory, String name) {
        new WeakReference<>(context);
        mName = name;
    }

    @Override
    public String getUniqueName() {
        return mName;
    }

    @Override
    public int getTarget() {
        return GLES20.GL_TEXTURE_2D;
    }
}
