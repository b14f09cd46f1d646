package com.taobao.taopai.business.project;

import java.io.Serializable;

/**
 * Stand-in for the video editor's tag over a stretch of a template video: the tag, its category,
 * and its time range in milliseconds, start inclusive, end exclusive.
 */
public class VideoTagInfo implements Serializable {
    public String tag;
    public String mainCateId;
    public int startTime;
    public int endTime;
}
