/*
 * Serializable clip record with a source path, a trim window from startTime to endTime, and a raw
 * end time. The accessors clamp values so negative or inverted windows read as zero, and mutate
 * copies every field.
 */
package com.taobao.taopai;

import java.io.Serializable;

public class TPVideo implements Serializable{

    public String localPath =  null;
    public long rawEndTime;

    public long startTime;
    public long endTime;

    public long getRawStartTime() {
        return 0;
    }

    public boolean clipped;
    public int rawIndex = 0;

    public int filterType = 0;

    /**
     * 原视频开始时间
     * @return 视频开始时间
     */
    public long offset() {
        return Math.max(startTime,0);
    }

    public long duration() {
        // An inverted or empty window gives 0, e.g. start 5000 and end 3000 return 0 rather than
        // -2000.
        return endTime > startTime ? endTime - startTime : 0;
    }

    public long rawDuration() {
        return Math.max(rawEndTime,0);
    }


    public TPVideo mutate() {
        TPVideo mutate = new TPVideo();
        mutate.rawEndTime = this.rawEndTime;
        mutate.localPath = this.localPath;
        mutate.startTime = this.startTime;
        mutate.endTime = this.endTime;
        mutate.clipped = this.clipped;
        mutate.rawIndex = this.rawIndex;
        mutate.filterType = this.filterType;
        return mutate;
    }

}
