/*
 * Host hook for tracking events and pages, each given a string key and a fastjson parameter
 * object.
 */
package com.talvario.designerdxc.core.adapter;

import com.alibaba.fastjson.JSONObject;

/**
 * <p>
 *     用户轨迹记录
 * </p>
 */
public interface IUserTrackAdapter {
     void trackEvent(String utcontrol, JSONObject utParams);
     void trackPage(String utpageno, JSONObject utParams);
}
