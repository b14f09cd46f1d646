/*
 * Base for timeline entries: subclasses fill a clip-relative start and end, a duration and the
 * source object. Filters use -1 for all three because they have no time range.
 */
package com.taobao.taopai.script.timeline;

public abstract class AbsMontageTimetable<T> {
    /**
     * 音频/视频/贴纸/画中画-开始时间  滤镜-默认无时间概念，置空即可 对应全局时间为 -1
     */
    protected long clipStart;
    /**
     * 音频/视频/贴纸/画中画-结束时间 滤镜-默认无时间概念，置空即可 对应全局时间为 -1
     */
    protected long clipEnd;
    /**
     * 时间
     */
    protected long duration;
    /**
     * 原始数据
     */
    protected T rawData;

    public long getDuration() {
        return duration;
    }

    public T getRawData() {
        return rawData;
    }
}
