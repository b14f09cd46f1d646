/*
 * Describes the matte program: it adds the uniform name of the overlay texture sampler to the
 * inherited uniforms and uses its class name as its unique name. GPUMatteViewGroup binds its
 * second child's texture to that overlay uniform.
 */
package com.taobao.gpuviewx.support.matte;

import com.taobao.gpuviewx.internal.descriptors.program.TransformTextureProgramDescriptor;
import com.taobao.gpuviewx.support.BlendMode;

public class MatteProgramDescriber extends TransformTextureProgramDescriptor {

    public static final String NAME = MatteProgramDescriber.class.getName();

    @Override
    public String getUniqueName() {
        return NAME;
    }

    public String getOverlayTextureUniformName() {
        return "u_texture_overlay";
    }

    public void setMatteMode(BlendMode mode) {
    }
}
