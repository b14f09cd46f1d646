/*
 * Declares a canvas API for pushing and popping transforms and render-target textures,
 * translating, and drawing rectangles and textures, but every method body is throw null, so any
 * call raises a NullPointerException and nothing is drawn or returned.
 */
package com.taobao.gpuviewx.base.gl;

import android.view.animation.Transformation;

import com.taobao.gpuviewx.base.gl.texture.GLBlankTexture;
import com.taobao.gpuviewx.base.gl.texture.GLTexture;

/**
 * Every method is final, so subclasses cannot replace this behaviour.
 */
public class GLCanvas {
    public final IGLAttacher getAttacher() {
        throw null;
    }

    public final Transformation pushTransform() {
        throw null;
    }

    public final void pushRenderTargetTexture(GLBlankTexture texture) {
        throw null;
    }

    public final void drawRectangle(int left, int top, int width, int height, int type, Color color, boolean blend) {
        throw null;
    }

    public final void drawTexture(GLTexture texture, int left, int top, int right, int bottom) {
        throw null;
    }

    public final void drawTextureWithTransformMatrix(GLTexture texture, int left, int top, int right, int bottom, float[] mTextureTransformMatrix) {
        throw null;
    }

    public final void popTransform() {
        throw null;
    }

    public final void translate(int x, int y) {
        throw null;
    }

    public final void popRenderTarget() {
        throw null;
    }
}
