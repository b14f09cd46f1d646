package com.taobao.taopai.media;

/** Stand-in for the video engine's description of camera preview images: size, lens facing and sensor orientation. */
public class ImageDescriptor {
    public int width;
    public int height;
    /** 0: front (mirrored), 1: back. */
    public int lensFacing;
    /** Degrees the sensor image is turned from the device's natural orientation. */
    public int sensorOrientation;
}
