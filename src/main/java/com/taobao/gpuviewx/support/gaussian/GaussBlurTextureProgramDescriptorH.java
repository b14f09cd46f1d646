/*
 * The Gaussian blur descriptor that GaussianBlurViewGroup obtains as its H program. Its class name
 * is its unique name, which keeps it apart from the V pass while the two share uniform names.
 */
package com.taobao.gpuviewx.support.gaussian;

import com.taobao.gpuviewx.internal.descriptors.program.TransformTextureProgramDescriptor;

public class GaussBlurTextureProgramDescriptorH extends TransformTextureProgramDescriptor {

    public static final String NAME = GaussBlurTextureProgramDescriptorH.class.getName();

    @Override
    public String getUniqueName() {
        return NAME;
    }
}
