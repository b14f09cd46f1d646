package com.taobao.taopai.opengl;

/** Stand-in for the video engine's draw target: the surface, the framebuffer and the viewport in it. */
public class OutputSpec {
    public RenderOutput output;
    public int framebuffer;
    public int viewportX;
    public int viewportY;
    public int viewportWidth;
    public int viewportHeight;

    public void setViewport(int x, int y, int width, int height) {
        viewportX = x;
        viewportY = y;
        viewportWidth = width;
        viewportHeight = height;
    }
}
