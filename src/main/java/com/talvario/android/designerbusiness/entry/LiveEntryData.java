/*
 * Plain holder for one live stream's display data; startTime is a long and liveStatus an int code.
 */
package com.talvario.android.designerbusiness.entry;

public class LiveEntryData {
    /*直播封面*/
    public String coverUrl;
    /*直播名称*/
    public String liveTitle;
    /*开始时间*/
    public long startTime;
    /* 直播状态 */
    public int liveStatus;
    /* 直播唯一ID */
    public String liveId;
    /* 主播名称 */
    public String anchorName;
}
