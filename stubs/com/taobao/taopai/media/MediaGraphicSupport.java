package com.taobao.taopai.media;

/** Stand-in for the video engine's MediaGraphicSupport: the unit square as a triangle strip of (x, y) corners. */
public class MediaGraphicSupport {
    private MediaGraphicSupport() {
    }

    public static float[] newUnitRect() {
        return new float[]{
                0f, 0f,
                1f, 0f,
                0f, 1f,
                1f, 1f,
        };
    }
}
