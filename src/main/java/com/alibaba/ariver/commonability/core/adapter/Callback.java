/*
 * Delivers a JSON result along with an integer flag to its receiver.
 */
package com.alibaba.ariver.commonability.core.adapter;

import com.alibaba.fastjson.JSONObject;

public interface Callback {

    void onResult(JSONObject result, int flag);

}
