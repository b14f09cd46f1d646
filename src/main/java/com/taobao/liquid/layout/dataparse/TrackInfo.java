/*
 * Plain holder of the tracking fields that CellTrackPlugin passes to commitUT.
 */
package com.taobao.liquid.layout.dataparse;

import java.util.Map;

public class TrackInfo {
    public String mPageName;
    public String mTrackType;
    public String mTrackName;
    public Map<String, String> mTrackPrams;
}
