package com.taobao.gpuviewx.base.gl.texture;

import com.taobao.gpuviewx.base.gl.IGLObjectDescriptor;

/***
 * Texture描述属性
 */
public interface IGLTextureDescriptor extends IGLObjectDescriptor {

    //纹理目标，有TEXTRUE_2D  或 TEXTURE_EXTERNAL_OES
    int getTarget();
}
