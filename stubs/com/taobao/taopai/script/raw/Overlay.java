package com.taobao.taopai.script.raw;

import java.io.Serializable;

/** Stand-in for the video engine's montage overlay: a layer shown from startTime for duration. */
public class Overlay implements Serializable, Cloneable {
    public String id;
    public String url;
    public long startTime;
    public long endTime;
    public long duration;

    @Override
    public Object clone() {
        Overlay overlay = new Overlay();
        overlay.id = id;
        overlay.url = url;
        overlay.startTime = startTime;
        overlay.endTime = endTime;
        overlay.duration = duration;
        return overlay;
    }
}
