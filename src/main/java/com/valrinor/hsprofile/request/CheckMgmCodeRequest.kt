/*
 * Builds a GET request that takes only the user id and carries no code field. The API name,
 * version 1.0 and getNeedEcode true are fixed, as in the other code requests.
 */
package com.valrinor.hsprofile.request

import com.talvario.network.BaseTalvarioRequest
import mtopsdk.mtop.domain.MethodEnum

/**
 * 查询用户是否已输入变现码
mtop.valrinor.global.score.appmgm.checkmgmcode
 */
class CheckMgmCodeRequest(val userId: String) : BaseTalvarioRequest() {

    override fun method(): MethodEnum {
        return MethodEnum.GET
    }

    override fun getApiName(): String {
        return "mtop.valrinor.global.score.appmgm.checkmgmcode"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }
}
