package com.taobao.taopai.business.bean.trackinfo;

/**
 * duration, in and out are seconds. width and height are pixels.
 */
public class VideoInfo implements TrackInfo {
    /**
     * The duration this track RENDERS, in seconds
     */
    public float duration;

    /**
     * The sample rate of this file
     */
    public float sampleRate;

    /**
     * The fps of this file
     */
    public float frameRate;

    /**
     * The total fileSize of this video resource
     */
    public long fileSize;

    /**
     * The bitRate of this file
     */
    public long bitRate;

    /**
     * the render option of the video range, in seconds
     */
    public float in;

    /**
     * the render option of the video range, in seconds
     */
    public float out;

    /**
     * The width of video frame,in pixel
     */
    public int width;

    /**
     * The height of video frame, in pixel
     */
    public int height;

    /**
     * The total frame of this file
     */
    public long totalFrame;
}
