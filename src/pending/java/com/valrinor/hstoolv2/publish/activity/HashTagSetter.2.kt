package com.valrinor.hstoolv2.publish.activity

import com.alibaba.fastjson.JSONArray

/**
 * Forwards the tag array to the activity; null is not filtered.
 */
class HashTagSetter(private val activity: WebEditActivity) : Function1<JSONArray?, Unit> {
    override fun invoke(it: JSONArray?) {
        activity.setHashTag(it)
    }

}
