/** Stand-in for the mini-app canvas's GCanvasBackend: the native canvas renderer behind a canvas element; here only its sizes (the drawing-buffer size and the view size), as no renderer runs (a plain stand-in). */
package com.alibaba.mobile.tinycanvas.backend;

public class GCanvasBackend {
    private int canvasWidth;
    private int canvasHeight;
    private int width;
    private int height;

    public int getCanvasWidth() { return canvasWidth; }

    public int getCanvasHeight() { return canvasHeight; }

    public void setCanvasDimension(int width, int height) {
        this.canvasWidth = width;
        this.canvasHeight = height;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public void setViewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
