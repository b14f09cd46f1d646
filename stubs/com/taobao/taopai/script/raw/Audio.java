package com.taobao.taopai.script.raw;

import java.io.Serializable;

/** Stand-in for the video engine's montage audio: a sound file placed in time. */
public class Audio implements Serializable, Cloneable {
    public String id;
    public String url;
    public String localPath;
    public long startTime;
    public long endTime;
    public long duration;

    @Override
    public Object clone() {
        Audio audio = new Audio();
        audio.id = id;
        audio.url = url;
        audio.localPath = localPath;
        audio.startTime = startTime;
        audio.endTime = endTime;
        audio.duration = duration;
        return audio;
    }
}
