/*
 * Plain serializable record for one caption: its text, style, bounding box edges and two pairs of
 * start and end stamps.
 */
package com.taobao.taopai.business.project;

import java.io.Serializable;

public class FontModel implements Serializable {
    /**
     * Becomes the caption track's name when a project is converted into media tracks.
     */
    public String text;
    public int type;
    public int typeface;
    public int textColor;
    public float textSize;
    public float top;
    public float left;
    public float bottom;
    public float right;
    /**
     * 开始时间戳
     */
    public int startStamp;
    /**
     * 结束时间戳
     */
    public int endStamp;
    /**
     * 开始原始时间戳
     */
    public int startRawStamp;
    /**
     * 结束原始时间戳
     */
    public int endRawStamp;
}
