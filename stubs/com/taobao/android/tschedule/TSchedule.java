package com.taobao.android.tschedule;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.tscheduleprotocol.ScheduleProtocolCallback;

import java.util.List;

/**
 * Stand-in for the scheduling SDK, which runs a business's configured preloads (requests made
 * ahead of a page). The SDK and its request engine are not present, so no preload is started and
 * every start answers false.
 */
public class TSchedule {

    public static boolean preloadWithConfig(String bizName, String key, List<JSONObject> configs,
                                            ScheduleProtocolCallback callback) {
        return false;
    }
}
