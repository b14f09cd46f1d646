/*
 * Base for timed tracks: start and end hold seconds as floats, and the microsecond accessors
 * convert on each call. fastjson skips the microsecond getters, so only the seconds fields reach
 * JSON.
 */
package com.taobao.taopai.business.bean;

import com.alibaba.fastjson.annotation.JSONField;

public abstract class BaseTrack implements Track {
    public String tid;
    public String name;
    public float start;
    public float end;

    @JSONField(serialize = false, deserialize = false)
    public long getStartTimeUs() {
        // Truncates toward zero, so 1.5 s gives 1500000 us.
        return (long) (start * 1e6f);
    }

    public void setStartTimeUs(long startTimeUs) {
        this.start = startTimeUs / (float) 1e6;
    }

    @JSONField(serialize = false, deserialize = false)
    public long getEndTimeUs() {
        return (long) (end * 1e6f);
    }

    public void setEndTimeUs(long endTimeUs) {
        this.end = endTimeUs / (float) 1e6;
    }
}
