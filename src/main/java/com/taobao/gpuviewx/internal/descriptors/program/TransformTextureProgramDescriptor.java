/*
 * The base descriptor for single-texture programs, giving the uniform names for intensity and
 * pixel size that renderers look up on the linked program. Each subclass shown here returns its
 * own class name as its unique name.
 */
package com.taobao.gpuviewx.internal.descriptors.program;

import com.taobao.gpuviewx.base.gl.program.IGLTextureProgramDescriptor;

/**
 * 带单纹理、输入输出变换的纹理着色器片
 */
public class TransformTextureProgramDescriptor implements IGLTextureProgramDescriptor {

    public static final String NAME = TransformTextureProgramDescriptor.class.getName();

    @Override
    public String getIntensityUniformName() {
        return "u_intensity";
    }

    @Override
    public String getPixelSizeUniformName() {
        return "u_pixsize";
    }
}
