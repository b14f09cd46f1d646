package com.taobao.taopai.opengl;

import android.opengl.GLES20;

import com.taobao.taopai.ref.AtomicRefCounted;

/** Stand-in for the video engine's GL texture record: name, target and sampler; RECYCLER deletes it. */
public class Texture implements java.io.Closeable {
    public static final AtomicRefCounted.Recycler<Texture> RECYCLER = (value, ref) -> value.release();

    public int id;
    public int target = GLES20.GL_TEXTURE_2D;
    public Sampler sampler;

    public void release() {
        if (id != 0) {
            GLES20.glDeleteTextures(1, new int[]{id}, 0);
            id = 0;
        }
    }

    @Override
    public void close() {
        release();
    }
}
