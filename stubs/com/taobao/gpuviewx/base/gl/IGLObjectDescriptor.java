package com.taobao.gpuviewx.base.gl;

/**
 * Stand-in for the GPU view library's GL object description: the name GL objects are shared
 * under, the class name unless a descriptor gives its own.
 */
public interface IGLObjectDescriptor {
    default String getUniqueName() {
        return getClass().getName();
    }
}
