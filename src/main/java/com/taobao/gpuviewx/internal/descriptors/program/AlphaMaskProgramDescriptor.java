/*
 * A program descriptor that keeps the inherited intensity and pixel-size uniform names and returns
 * its own class name as its unique name.
 */
package com.taobao.gpuviewx.internal.descriptors.program;

public final class AlphaMaskProgramDescriptor extends TransformTextureProgramDescriptor {

    private static final String NAME = AlphaMaskProgramDescriptor.class.getName();

    @Override
    public String getUniqueName() {
        return NAME;
    }
}
