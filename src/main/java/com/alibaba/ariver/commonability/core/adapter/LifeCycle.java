/*
 * Receives a lifecycle event with its Context and extra JSON data.
 */
package com.alibaba.ariver.commonability.core.adapter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

public interface LifeCycle {

    void onLifeCycleEvent(Context context, JSONObject extra);
}
