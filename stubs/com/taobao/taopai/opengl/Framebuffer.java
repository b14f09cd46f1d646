package com.taobao.taopai.opengl;

/** Stand-in for the video engine's GL framebuffer record: its name and colour buffer size. */
public class Framebuffer {
    public final int id;
    public int width;
    public int height;

    public Framebuffer(int id) {
        this.id = id;
    }
}
