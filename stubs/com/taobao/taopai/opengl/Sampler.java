package com.taobao.taopai.opengl;

import android.opengl.GLES20;

/** Stand-in for the video engine's texture sampling state: filters and wrap modes, shared as constants. */
public class Sampler {
    public static final Sampler LINEAR_CLAMP_TO_EDGE =
            new Sampler(GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE);
    public static final Sampler NEAREST_CLAMP_TO_EDGE =
            new Sampler(GLES20.GL_NEAREST, GLES20.GL_NEAREST, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE);
    public static final Sampler DEFAULT = LINEAR_CLAMP_TO_EDGE;

    public final int minFilter;
    public final int magFilter;
    public final int wrapS;
    public final int wrapT;

    public Sampler(int minFilter, int magFilter, int wrapS, int wrapT) {
        this.minFilter = minFilter;
        this.magFilter = magFilter;
        this.wrapS = wrapS;
        this.wrapT = wrapT;
    }
}
