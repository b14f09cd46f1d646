/*
 * Holds one recorded clip's file, recorded length and playback scale, and derives its timeline
 * length from them.
 */
package com.taobao.taopai.clip;

import java.util.concurrent.TimeUnit;

/**
 * 时光机视频片段
 */
public class TPVideoBean {
    public String videoFile;

    /**
     * 总长度
     * 单位毫秒
     */
    public long videoTimes;

    /**
     * 播放速率
     * 影响视频总时长
     */
    public float timeScale = 1.0f;

    public TPVideoBean(TPVideoBean src) {
        videoFile = src.videoFile;
        videoTimes = src.videoTimes;
        timeScale = src.timeScale;
    }

    public TPVideoBean() {
    }

    public long getDurationMicros() {
        // A 3000 ms clip at scale 0.5 gives 1500 ms, or 1,500,000 microseconds; the cast drops any
        // fractional millisecond.
        return TimeUnit.MILLISECONDS.toMicros((long)(videoTimes * timeScale));
    }

    public float getTimelineDuration() {
        return videoTimes * timeScale / 1000;
    }

    public String toString() {
        return "[videoFile:" + videoFile + ",videoTimes:" + videoTimes + "]";
    }
}
