/*
 * Serializable report record that ties a mission and sub-mission to the device level, business
 * key-value pairs, performance, render and usability sections, and the edited media track.
 */
package com.taobao.taopai.business.bean.tracker;

import com.taobao.taopai.business.bean.MediaTrack;

import java.io.Serializable;
import java.util.Map;

public class TrackerModel implements Serializable {
    public String missionId;
    public String subMissionId;
    public String missionType;
    public int deviceLevel;
    public Map<String, String> bizInfo;
    public Performance performance;
    public Render render;
    public Usability usability;
    public MediaTrack mediaTrack;
}
