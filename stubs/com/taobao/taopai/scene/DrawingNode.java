package com.taobao.taopai.scene;

import android.animation.ValueAnimator;

import com.taobao.taopai.scene.drawing.impl.DrawingDocument;

/** Stand-in for the video engine's DrawingNode: an animated drawing of the given size; its animators follow the scene time from its in point. */
public class DrawingNode extends Node {
    public int width;
    public int height;
    public DrawingDocument drawing;

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setDrawing(DrawingDocument drawing) {
        this.drawing = drawing;
    }

    @Override
    public void setTime(float t) {
        if (drawing == null || drawing.animators == null || !isActive(t)) {
            return;
        }
        long playTime = (long) ((t - in) * 1000);
        for (ValueAnimator animator : drawing.animators) {
            animator.setCurrentPlayTime(playTime);
        }
    }
}
