/*
 * Sends a click tracking event for a list of event data. It attaches the arg1 and args values of
 * the first JSON object that carries either key.
 */
package com.taobao.android.bifrost.util;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.bifrost.protocal.Protocal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UTUtils {

    public static void clickDynamicTrack(Object component, String pageName) {
        try {
            // Non-lists and empty lists send nothing.
            if (component == null
                    || !(component instanceof List)
                    || ((List) component).size() <= 0) {
                return;
            }
            // 取第一个带 arg1 或 args 的事件数据
            Map<String, String> extraArgs2 = new HashMap<>();
            for (Object eventData : (List) component) {
                if (!(eventData instanceof JSONObject)) continue;
                if (((JSONObject) eventData).containsKey("args") || ((JSONObject) eventData).containsKey("arg1")) {
                    String arg1 = ((JSONObject) eventData).getString("arg1");
                    String args = ((JSONObject) eventData).getString("args");
                    // Both keys are put even when only one exists, so the missing one maps to
                    // null.
                    extraArgs2.put("arg1", arg1);
                    extraArgs2.put("args", args);
                    break;
                }
            }
            // If no element qualifies, the event is still sent with an empty map. Any exception is
            // printed and swallowed.
            Protocal.getUserTrack().clickTarck(pageName, "click", extraArgs2);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
