/*
 * Builds a POST request that submits a code for a user. Both userId and code are required and have
 * no defaults, while the API name, version 1.0 and getNeedEcode true are fixed.
 */
package com.valrinor.hsprofile.request

import com.talvario.network.BaseTalvarioRequest
import mtopsdk.mtop.domain.MethodEnum

/**
 * 使用变现码
mtop.valrinor.global.score.appmgm.applymgmcode
 */
class ApplyMgmCodeRequest(val userId: String, val code: String) : BaseTalvarioRequest() {

    override fun method(): MethodEnum {
        return MethodEnum.POST
    }

    override fun getApiName(): String {
        return "mtop.valrinor.global.score.appmgm.applymgmcode"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }
}
