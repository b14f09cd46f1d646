/*
 * Fetches the design-case share poster resource slot from the bff resource-location API. It does
 * not override method(), so the HTTP method is whatever BaseTalvarioRequest provides.
 */
package com.valrinor.hsdesigncore.request

import com.talvario.network.BaseTalvarioRequest

/**
 * 设计案例分享海报资源位
 */
class PosterShareConfigRequest(
    val fromType: String = "app",
    val scene: String = "posterImageConfigV2",
) : BaseTalvarioRequest() {

    override fun getApiName(): String {
        return "mtop.valrinor.bff.resource.queryresourcelocation"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }
}
