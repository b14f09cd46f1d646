package com.valrinor.hsprofile.request

import com.talvario.network.BaseTalvarioRequest

/**
 * 资源位查询（scene 默认 appPerson）。
 */
class ResAppPersonRequest(
    val fromType: String = "app",
    val scene: String = "appPerson",
) : BaseTalvarioRequest() {
    /**
     * There is no method() override, so unlike ResAppMgmRequest this uses BaseTalvarioRequest's
     * default method.
     */
    override fun getApiName(): String = "mtop.valrinor.global.gscore.resource.query"

    override fun getApiVersion(): String = "1.0"

    override fun getNeedEcode(): Boolean = true
}
