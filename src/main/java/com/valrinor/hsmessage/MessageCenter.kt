package com.valrinor.hsmessage

import android.os.SystemClock
import com.alibaba.fastjson.JSONObject
import com.allemex.businessimpl.common.bus.HSBus
import com.valrinor.hsmessage.model.MessageCountRequest
import com.valrinor.hsmessage.model.MessageReadEvent
import com.valrinor.hsmessage.model.MessageReadRequest
import com.valrinor.hsmessageapi.IHSMessageApi
import com.talvario.network.TalvarioMtopfit
import com.talvario.network.interf.IRequestCallback
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps the unread message count and marks categories read.
 */
object MessageCenter : IHSMessageApi {

    /**
     * A count asked for again within this time is not sent unless forced.
     */
    private const val UPDATE_INTERVAL = 60_000L

    private val _unReadCount = MutableStateFlow(0)
    val unReadCount: StateFlow<Int> = _unReadCount

    private var lastUpdateTime = 0L

    override fun updateUnReadCount(forceUpdate: Boolean) {
        val now = SystemClock.elapsedRealtime()
        if (!forceUpdate && lastUpdateTime != 0L && now - lastUpdateTime < UPDATE_INTERVAL) {
            return
        }
        lastUpdateTime = now
        TalvarioMtopfit.sendRequest(MessageCountRequest(), object : IRequestCallback<JSONObject>() {
            override fun onSuccess(data: JSONObject?) {
                data ?: return
                _unReadCount.value = data.getIntValue("count")
            }

            override fun onError(t: Throwable) {
                // the next call asks again
                lastUpdateTime = 0L
            }
        })
    }

    /**
     * Marks the messages of a category read; the bus tells the lists, and the count is asked anew.
     */
    fun readMessage(category: String) {
        TalvarioMtopfit.sendRequest(MessageReadRequest().apply { this.category = category },
            object : IRequestCallback<JSONObject>() {
                override fun onSuccess(data: JSONObject?) {
                    HSBus.post(MessageReadEvent(category))
                    updateUnReadCount(true)
                }

                override fun onError(t: Throwable) = Unit
            })
    }
}
