/*
 * A two-call lifecycle for objects that bind to and release from a current GL context.
 */
package com.taobao.android.publisher.imageEdit.filter.gl;

public interface IGLStuff {
    public void attachToGL();
    public void detachFromGL();
}
