/*
 * Describes the radial blur shader program on top of the transform-texture descriptor. It returns
 * its fully qualified class name as its unique name, and it supplies the uniform names for blur
 * center, radius, aspect ratio and blur amount that RadialBlurViewGroup fills in.
 */
package com.taobao.gpuviewx.support.radial;

import com.taobao.gpuviewx.internal.descriptors.program.TransformTextureProgramDescriptor;

public class RadialBlurProgramDescriptor extends TransformTextureProgramDescriptor {
    public static final String NAME = "com.taobao.gpuviewx.support.radial.RadialBlurProgramDescriptor";

    @Override
    public String getUniqueName() {
        return NAME;
    }

    public String getCenterUniformName() {
        return "u_center";
    }

    public String getRadiusUniformName() {
        return "u_radius";
    }

    public String getAspectUniformName() {
        return "u_aspect";
    }

    public String getBlurLevelUniformName() {
        return "u_amount";
    }
}
