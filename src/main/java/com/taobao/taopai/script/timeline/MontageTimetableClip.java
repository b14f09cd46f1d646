/*
 * Places one clip on the curtain timeline and builds its inner timeline. The constructor records
 * the global start and end, then buildTimeline wraps each of the clip's videos and filters as
 * items.
 */
package com.taobao.taopai.script.timeline;

import com.taobao.taopai.script.raw.Clip;
import com.taobao.taopai.script.raw.Filter;
import com.taobao.taopai.script.raw.Video;

import java.util.ArrayList;

public class MontageTimetableClip extends AbsMontageTimetable<Clip> {

    /**
     * 全局/Curtain上的起始时间点
     */
    public long curtainStart;

    public long curtainEnd;

    private ArrayList<MontageClipTimeItem> mTimeline = new ArrayList<>();

    public MontageTimetableClip(Clip clip, long curtainStartTime) {
        this.curtainStart = curtainStartTime;
        // A clip of duration 3000 that starts at 5000 on the curtain ends at 8000 there, while its
        // own clip-relative range runs from 0 to 3000.
        this.curtainEnd = curtainStartTime + clip.duration;
        this.rawData = clip;
        this.clipStart = 0;
        this.clipEnd = clip.duration;
        this.duration = clip.duration;
        buildTimeline();
    }

    /**
     * 构建时间轴
     */
    private void buildTimeline() {
        // 只构建那些有始有终的资源
        if (rawData.hasVideos()) {
            for (Video video : rawData.videos) {
                mTimeline.add(MontageClipTimeItem.create(this, video));
            }
        }
        // 滤镜等资源一直存在
        if (rawData.hasFilters()) {
            for (Filter filter : rawData.filters) {
                mTimeline.add(MontageClipTimeItem.create(this, filter));
            }
        }

    }

}
