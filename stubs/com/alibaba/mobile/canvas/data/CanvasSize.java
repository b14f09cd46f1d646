package com.alibaba.mobile.canvas.data;

/** Stand-in for the canvas engine's CanvasSize: a canvas's surface size and drawing size. */
public class CanvasSize {
    public int surfaceWidth;
    public int surfaceHeight;
    public int width;
    public int height;

    public CanvasSize(int surfaceWidth, int surfaceHeight, int width, int height) {
        this.surfaceWidth = surfaceWidth;
        this.surfaceHeight = surfaceHeight;
        this.width = width;
        this.height = height;
    }
}
