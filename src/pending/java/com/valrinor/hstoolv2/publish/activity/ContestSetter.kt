package com.valrinor.hstoolv2.publish.activity

import com.alibaba.fastjson.JSONObject

class ContestSetter(private val activity: PublishActivity) : (JSONObject?) -> Unit {
    /**
     * A null contest is passed through unchanged to setContest.
     */
    override fun invoke(contest: JSONObject?) {
        activity.setContest(contest)
    }
}
