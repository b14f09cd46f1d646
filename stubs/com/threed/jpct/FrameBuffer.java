/** Stand-in for the jPCT 3D engine's FrameBuffer: a width x height picture of ARGB pixels that clear() fills; nothing is rendered into it. */
package com.threed.jpct;

import java.util.Arrays;

public class FrameBuffer {
    private final int width;
    private final int height;
    private final int[] pixels;

    public FrameBuffer(int width, int height) {
        this.width = width;
        this.height = height;
        this.pixels = new int[Math.max(0, width * height)];
    }

    public FrameBuffer(Object gl, int width, int height) {
        this(width, height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getCenterX() {
        return width / 2;
    }

    public int getCenterY() {
        return height / 2;
    }

    public void clear() {
        clear(RGBColor.BLACK);
    }

    public void clear(RGBColor color) {
        Arrays.fill(pixels, color.getARGB());
    }

    public int[] getPixels() {
        return pixels.clone();
    }

    public void display() {
    }

    public void dispose() {
    }
}
