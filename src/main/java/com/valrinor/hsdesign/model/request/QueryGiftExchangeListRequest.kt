/*
 * Defines a parameterless GET request for the gift exchange list at version 1.0 with getNeedEcode
 * true; it differs from the task-list request only in its API name.
 */
package com.valrinor.hsdesign.model.request

import com.talvario.network.BaseTalvarioRequest

import mtopsdk.mtop.domain.MethodEnum

class QueryGiftExchangeListRequest : BaseTalvarioRequest() {
    override fun getApiName(): String {
        return "mtop.valrinor.global.score.task.querygiftexchangelist"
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
