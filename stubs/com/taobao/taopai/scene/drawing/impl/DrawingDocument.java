package com.taobao.taopai.scene.drawing.impl;

import android.animation.ValueAnimator;

import com.taobao.taopai.scene.drawing.Drawing;

/** Stand-in for the video engine's compiled drawing: the elements and the animators that move them. */
public class DrawingDocument {
    public final Drawing[] elements;

    public final ValueAnimator[] animators;

    public DrawingDocument(Drawing[] elements, ValueAnimator[] animators) {
        this.elements = elements;
        this.animators = animators;
    }
}
