/*
 * Defines a parameterless GET request for the app task list at version 1.0 with getNeedEcode true;
 * every instance is identical, so nothing needs setting per call.
 */
package com.valrinor.hsdesign.model.request

import com.talvario.network.BaseTalvarioRequest

import mtopsdk.mtop.domain.MethodEnum

class QueryTaskListRequest : BaseTalvarioRequest() {
    override fun getApiName(): String {
        return "mtop.valrinor.global.score.task.app.querytasklist"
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
