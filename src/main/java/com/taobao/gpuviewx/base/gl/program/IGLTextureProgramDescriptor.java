/*
 * Names the intensity and pixel-size uniforms a texture program uses.
 */
package com.taobao.gpuviewx.base.gl.program;

//纹理绘制相关
public interface IGLTextureProgramDescriptor extends IGLProgramDescriptor {

    String getIntensityUniformName();

    String getPixelSizeUniformName();

}
