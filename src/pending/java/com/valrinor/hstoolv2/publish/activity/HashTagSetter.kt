package com.valrinor.hstoolv2.publish.activity

import com.alibaba.fastjson.JSONArray

class HashTagSetter(private val activity: PublishActivity) : (JSONArray?) -> Unit {
    /**
     * A null array is forwarded as-is; setHashTag decides how to handle it.
     */
    override fun invoke(array: JSONArray?) {
        activity.setHashTag(array)
    }
}
