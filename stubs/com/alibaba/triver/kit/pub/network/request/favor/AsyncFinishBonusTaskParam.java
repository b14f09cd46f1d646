package com.alibaba.triver.kit.pub.network.request.favor;

import android.os.Bundle;

import com.alibaba.triver.kit.api.model.RequestParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the mini-app container's request that marks a bonus task of a mini-app done: the
 * gateway api "mtop.taobao.miniapp.bonus.task.finish" with the mini-app id and the task's type.
 */
public class AsyncFinishBonusTaskParam extends RequestParams {

    private final String taskType;

    public AsyncFinishBonusTaskParam(String appId, Bundle startParams, String taskType) {
        super(appId, startParams);
        this.taskType = taskType;
        this.api = "mtop.taobao.miniapp.bonus.task.finish";
        this.version = "1.0";
        this.needLogin = true;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> params = new HashMap<>();
        params.put("miniAppId", getAppId());
        params.put("taskType", taskType);
        return params;
    }
}
