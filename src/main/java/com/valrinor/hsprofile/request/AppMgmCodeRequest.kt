/*
 * Builds a GET request for a user's code under a scene that defaults to APP_REGISTER. The caller
 * must supply the user id, and the API name, version 1.0 and getNeedEcode true are fixed.
 */
package com.valrinor.hsprofile.request

import com.talvario.network.BaseTalvarioRequest
import mtopsdk.mtop.domain.MethodEnum

/**
 * 查询变现码
mtop.valrinor.global.gscore.appmgm.code.get
 */
class AppMgmCodeRequest(val userId: String, val scene: String = "APP_REGISTER") : BaseTalvarioRequest() {

    override fun method(): MethodEnum {
        return MethodEnum.GET
    }

    override fun getApiName(): String {
        return "mtop.valrinor.global.gscore.appmgm.code.get"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }
}
