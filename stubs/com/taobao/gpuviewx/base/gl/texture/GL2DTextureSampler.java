package com.taobao.gpuviewx.base.gl.texture;

import android.opengl.GLES20;

/**
 * Stand-in for the GPU view library's sampler: binds a texture to its texture unit and points the
 * program's sampler uniform at that unit.
 */
public class GL2DTextureSampler {
    private final GLTextureUnit unit;
    private GLTexture texture;
    private int location = -1;

    public GL2DTextureSampler(GLTextureUnit unit) {
        this.unit = unit;
    }

    public void setup(GLTexture texture, int uniformLocation) {
        this.texture = texture;
        this.location = uniformLocation;
    }

    public void bind() {
        if (texture == null || location < 0) {
            return;
        }
        GLES20.glActiveTexture(unit.value);
        GLES20.glBindTexture(texture.getTextureTarget(), texture.getName());
        GLES20.glUniform1i(location, unit.index);
    }
}
