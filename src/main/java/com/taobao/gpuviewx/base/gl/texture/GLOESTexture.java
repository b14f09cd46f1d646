/*
 * External-image texture whose target is GL_TEXTURE_EXTERNAL_OES and whose size is the shared
 * DEF_SIZE_INT instance.
 */
package com.taobao.gpuviewx.base.gl.texture;

import android.opengl.GLES11Ext;

import com.taobao.gpuviewx.base.Size;

/**
 * 外部纹理
 */
public class GLOESTexture extends GLTexture {

    public GLOESTexture(){
        super(Size.DEF_SIZE_INT);
    };

    @Override
    public int getTextureTarget() {
        return GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
    }

}
