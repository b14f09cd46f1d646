/*
 * Targets the same resource query API as the config and bottom requests. It defaults fromType to
 * "app" and scene to "appHome", with the ecode flag enabled.
 */
package com.valrinor.hsdesign.mvi.data.request

import com.talvario.network.BaseTalvarioRequest

class BannerRequest(
    val fromType: String = "app",
    val scene: String = "appHome"
) : BaseTalvarioRequest() {
    override fun getApiName(): String {
        return  "mtop.valrinor.global.gscore.resource.query"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }
}
