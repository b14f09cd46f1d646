package com.taobao.relationship.ariverBridge;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the follow-relationship SDK's callback: the SDK's JSON answer to one call.
 */
public interface FollowCallback {

    void onResult(JSONObject result);
}
