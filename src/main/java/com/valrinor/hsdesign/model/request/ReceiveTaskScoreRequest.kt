/*
 * Defines a GET call that receives task score at version 1.0 with getNeedEcode true; taskGroupId
 * must be passed even if null, while taskId defaults to null when omitted.
 */
package com.valrinor.hsdesign.model.request

import com.talvario.network.BaseTalvarioRequest

import mtopsdk.mtop.domain.MethodEnum

class ReceiveTaskScoreRequest(
    val taskGroupId: Int?,
    val taskId: Int? = null
) : BaseTalvarioRequest() {
    override fun getApiName(): String {
        return "mtop.valrinor.global.score.task.receivetaskscore"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun method(): MethodEnum {
        return MethodEnum.GET
    }

    override fun getNeedEcode(): Boolean {
        return true
    }
}
