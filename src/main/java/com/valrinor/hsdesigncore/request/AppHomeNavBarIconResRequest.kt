/*
 * Describes the home bottom-nav icon resource request as a GET call to the shared gscore
 * resource-query API. Its fromType and scene have defaults, so a no-argument constructor selects
 * this resource set.
 */
package com.valrinor.hsdesigncore.request

import com.talvario.network.BaseTalvarioRequest
import mtopsdk.mtop.domain.MethodEnum

/**
 * APP首页底导标Icon资源下发接口
 */
class AppHomeNavBarIconResRequest(
    val fromType: String = "app",
    val scene: String = "appHomeNavBarIconResource",
) : BaseTalvarioRequest() {

    override fun method(): MethodEnum {
        return MethodEnum.GET
    }

    override fun getApiName(): String {
        return "mtop.valrinor.global.gscore.resource.query"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }
}
