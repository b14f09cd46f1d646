package com.taobao.taopai.recoder;

/** Stand-in for the video engine's per-clip recording settings: audio rates and playback speed. */
public class RecordConfig {
    public int sampleRate = 44100;
    public int audioEncodeSampleRate = 44100;
    public float videoSpeed = 1.0f;
}
