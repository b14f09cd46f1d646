/*
 * Texture sized from a bitmap's width and height at construction; updateImage builds a new texture
 * instead of changing this one.
 */
package com.taobao.gpuviewx.base.gl.texture;

import android.graphics.Bitmap;

import com.taobao.gpuviewx.base.Size;
import com.taobao.gpuviewx.base.gl.GLAttachable;

/**
 * 位图纹理
 */
public final class GLBitmapTexture extends GLTexture {

    public GLBitmapTexture(Bitmap bitmap){
        super(new Size<Integer>(bitmap.getWidth(), bitmap.getHeight()));
    }

    public GLBitmapTexture updateImage(Bitmap bitmap) {

        return new GLBitmapTexture(bitmap);
    }
}
