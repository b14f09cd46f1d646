/*
 * Port exposing a texture, its matrix and timestamp, and a step that acquires the next image.
 */
package com.taobao.taopai.mediafw;

public interface SurfaceTextureSourcePort extends MediaPort {
    int getTexture();
    float[] getTransformMatrix();
    long getTimestamp();
    boolean acquireNextImage();
}
