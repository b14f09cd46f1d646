package com.valrinor.hstoolv2.publish.activity

import com.alibaba.fastjson.JSONObject

/**
 * Passes the contest object, or null, to the activity unchanged.
 */
class ContestSetter(private val activity: WebEditActivity) : Function1<JSONObject?, Unit> {
    override fun invoke(it: JSONObject?) {
        activity.setContest(it)
    }
}
