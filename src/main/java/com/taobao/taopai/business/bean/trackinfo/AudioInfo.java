package com.taobao.taopai.business.bean.trackinfo;

/**
 * sampleRate here is a String, unlike the int rates on AudioTrack.
 */
public class AudioInfo implements TrackInfo {
    /**
     * The resource coverURL, full URL
     */
    public String coverURL;

    /**
     * The duration this track RENDERS, in seconds
     */
    public float duration;

    /**
     * the render option of the range, in seconds
     */
    public float in;

    /**
     * the render option of the range, in seconds
     */
    public float out;

    /**
     * The total fileSize of this resource
     */
    public float fileSize;

    /**
     * The sampleRate of this audio track
     */
    public String sampleRate;
}
