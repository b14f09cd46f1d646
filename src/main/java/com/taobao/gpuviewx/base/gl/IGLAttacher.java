/*
 * Contract for attaching or detaching several GL attachables in one call.
 */
package com.taobao.gpuviewx.base.gl;

public interface IGLAttacher {

    boolean attachToGL(GLAttachable... glAttachableList);

    void detachFromGL(GLAttachable... glAttachableList);
}
