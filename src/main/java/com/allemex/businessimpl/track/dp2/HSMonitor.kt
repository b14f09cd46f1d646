package com.allemex.businessimpl.track.dp2

import com.alibaba.mtl.appmonitor.AppMonitor

/**
 * One monitor point ([module], [point]), e.g. ("network", api name): [commit] reports the call's
 * result, its trace id and the signed-in user to AppMonitor, with the time since the monitor was
 * made.
 */
class HSMonitor(private val module: String, private val point: String) {

    private val startTime = System.currentTimeMillis()

    /**
     * [extra] is a map of further fields, or the Throwable the call failed with.
     */
    fun commit(success: Int, traceId: String, code: String?, msg: String?, extra: Any?) {
        val detail = StringBuilder()
            .append("traceId=").append(traceId)
            .append(";userId=").append(USER_ID ?: "")
            .append(";cost=").append(System.currentTimeMillis() - startTime)
        when (extra) {
            is Map<*, *> -> extra.forEach { (key, value) -> detail.append(';').append(key).append('=').append(value) }
            is Throwable -> detail.append(";error=").append(extra)
        }
        if (success == 1) {
            AppMonitor.Alarm.commitSuccess(module, point, detail.toString())
        } else {
            AppMonitor.Alarm.commitFail(module, point, code, msg, detail.toString())
        }
    }

    fun commit(success: Boolean, traceId: String, code: String?, msg: String?, extra: Map<String, String>?) =
        commit(if (success) 1 else 0, traceId, code, msg, extra)

    companion object {
        /** The signed-in user's id, set when the profile loads. */
        @JvmField
        var USER_ID: String? = null
    }
}
