package com.taobao.taopai.business.bean.tracker;

import java.io.Serializable;

/** Stand-in for the video editor's tracking record of one rendering step: frames counted and their total milliseconds. */
public class SubRender implements Serializable {
    public int count;
    public double time;

    public SubRender(int count, double time) {
        this.count = count;
        this.time = time;
    }
}
