/*
 * Describes an explicit GET call to the resource query API, version 1.0, with fromType app and
 * scene appMgm by default; ResAppPersonRequest uses the same API name with scene appPerson.
 */
package com.valrinor.hsprofile.request

import com.talvario.network.BaseTalvarioRequest

import mtopsdk.mtop.domain.MethodEnum

/** Request: GET. 资源位查询（scene 默认 appMgm）。 */
class ResAppMgmRequest(
    val fromType: String = "app",
    val scene: String = "appMgm",
) : BaseTalvarioRequest() {
    override fun method(): MethodEnum = MethodEnum.GET

    override fun getApiName(): String = "mtop.valrinor.global.gscore.resource.query"

    override fun getApiVersion(): String = "1.0"

    override fun getNeedEcode(): Boolean = true
}
