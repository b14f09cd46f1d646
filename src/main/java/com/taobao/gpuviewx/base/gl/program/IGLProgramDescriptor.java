/*
 * Descriptor type for GL programs; adds no members of its own.
 */
package com.taobao.gpuviewx.base.gl.program;

import com.taobao.gpuviewx.base.gl.IGLObjectDescriptor;

public interface IGLProgramDescriptor extends IGLObjectDescriptor {
}
