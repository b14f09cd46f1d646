/*
 * A texture with only a width and height, whose size can be changed in place.
 */
package com.taobao.gpuviewx.base.gl.texture;

import com.taobao.gpuviewx.base.Size;
import com.taobao.gpuviewx.base.gl.GLAttachable;

/**
 * 空白纹理
 */
public class GLBlankTexture extends GLTexture {


    public GLBlankTexture(int width, int height) {
        super(new Size<Integer>(width, height));
    }

    public GLBlankTexture(Size<Integer> size){
        super(size);
    }

    /**
     * Writes the new width and height straight into the inherited size object, then returns this
     * same texture as the object to attach again.
     */
    public GLAttachable updateSize(int width, int height) {

        //改变尺寸，返回需要重新attach的对象
        size.width = width;
        size.height = height;
        return  this;
    }

}
