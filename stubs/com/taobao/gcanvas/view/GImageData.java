package com.taobao.gcanvas.view;

/** Stand-in for the canvas engine's GImageData: a block of RGBA pixels and its size. */
public class GImageData {
    public int width;
    public int height;
    public byte[] pixels;
}
