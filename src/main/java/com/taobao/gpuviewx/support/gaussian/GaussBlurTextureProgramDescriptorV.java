/*
 * The Gaussian blur descriptor that GaussianBlurViewGroup obtains as its V program. Its class name
 * is its unique name, which keeps it apart from the H pass while the two share uniform names.
 */
package com.taobao.gpuviewx.support.gaussian;

import com.taobao.gpuviewx.internal.descriptors.program.TransformTextureProgramDescriptor;

public class GaussBlurTextureProgramDescriptorV extends TransformTextureProgramDescriptor {

    public static final String NAME = GaussBlurTextureProgramDescriptorV.class.getName();

    @Override
    public String getUniqueName() {
        return NAME;
    }
}
