package com.taobao.camera.rsscript;

import android.renderscript.Allocation;
import android.renderscript.RenderScript;

/**
 * Stand-in for the camera's compiled RenderScript kernel that turns a frame a quarter turn (plain:
 * the camera device gives no frames). It keeps its input and sides; a turn leaves the output as is.
 */
public class ScriptC_rotate {

    private Allocation mInput;
    private int mWidth;
    private int mHeight;

    public ScriptC_rotate(RenderScript renderScript) {
    }

    public void setInput(Allocation input) {
        mInput = input;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public void rotateLeft(Allocation in, Allocation out) {
    }

    public void rotateRight(Allocation in, Allocation out) {
    }

    public void destroy() {
    }
}
