/*
 * Forwards each emitted hashtag array, which may be null, straight to the activity's setHashTag.
 */
package com.valrinor.hstoolv2.publish.activity

import com.alibaba.fastjson.JSONArray
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hash标签
 */
internal class InitViewHashTag(
    private val activity: ChatPublishActivity
) : FlowCollector<JSONArray?> {
    override suspend fun emit(value: JSONArray?) {
        activity.setHashTag(value)
    }
}
