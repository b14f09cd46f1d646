package com.valrinor.hsmessage.model

import androidx.annotation.Keep
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import java.io.Serializable

/**
 * The message categories shown as tabs: result holds "tabs", a list of {"id", "name"}.
 */
@Keep
data class MessageTabResponse(
    var result: JSONObject? = null
) : Serializable {

    companion object {
        /**
         * The tabs used before the server's list is known.
         */
        @JvmStatic
        fun local(): MessageTabResponse {
            val tabs = JSONArray()
            tabs.add(JSONObject().apply {
                put("id", MessageConstants.ACTIVITY)
                put("name", "Activity")
            })
            tabs.add(JSONObject().apply {
                put("id", MessageConstants.SYSTEM)
                put("name", "Notifications")
            })
            return MessageTabResponse(JSONObject().apply { put("tabs", tabs) })
        }
    }
}
