package com.valrinor.hstoolv2.publish.activity

import com.alibaba.fastjson.JSONArray

class HashTagSetter(private val setHashTag: (JSONArray?) -> Unit) : (JSONArray?) -> Unit {
    constructor(activity: PublishActivity) : this(activity::setHashTag)

    /**
     * The web edit screen's form of the same setter.
     */
    constructor(activity: WebEditActivity) : this(activity::setHashTag)

    /**
     * A null array is forwarded as-is; setHashTag decides how to handle it.
     */
    override fun invoke(array: JSONArray?) {
        setHashTag(array)
    }
}
