/*
 * GL texture built from either a size or a descriptor. The size form has no descriptor and binds
 * as GL_TEXTURE_2D, while the descriptor form takes its target from the descriptor and gets a
 * fresh 0x0 size, which toString then prints.
 */
package com.taobao.gpuviewx.base.gl.texture;

import android.opengl.GLES20;

import com.taobao.gpuviewx.base.Size;
import com.taobao.gpuviewx.base.gl.GLObject;

/***
 *  纹理对象，尺寸或描述属性二者择一
 */
public class GLTexture extends GLObject {

    public final IGLTextureDescriptor descriptor;
    //尺寸
    public final Size<Integer> size;

    public GLTexture(Size<Integer> size){
        this.size = size;
        descriptor = null;
    }

    public GLTexture(IGLTextureDescriptor descriptor){

        this.descriptor = descriptor;
        size = new Size<>(0,0);
    }

    //获取纹理绑定的目标id,无描述属性时为TEXTURE_2D
    public int getTextureTarget() {

        return null == descriptor ? GLES20.GL_TEXTURE_2D : descriptor.getTarget();
    }

    @Override
    public String toString() {
        return size.toString();
    }
}
