package com.valrinor.hstoolv2.publish.activity

import com.alibaba.fastjson.JSONObject

class ContestSetter(private val setContest: (JSONObject?) -> Unit) : (JSONObject?) -> Unit {
    constructor(activity: PublishActivity) : this(activity::setContest)

    /**
     * The web edit screen's form of the same setter.
     */
    constructor(activity: WebEditActivity) : this(activity::setContest)

    /**
     * A null contest is passed through unchanged to setContest.
     */
    override fun invoke(contest: JSONObject?) {
        setContest(contest)
    }
}
