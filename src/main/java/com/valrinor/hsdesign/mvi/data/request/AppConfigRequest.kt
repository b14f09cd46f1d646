/*
 * Describes a version 1.0 call to the shared resource query API, defaulting fromType to "app" and
 * scene to "appConfig", with the ecode flag set to true.
 */
package com.valrinor.hsdesign.mvi.data.request

import com.talvario.network.BaseTalvarioRequest

class AppConfigRequest(
    val fromType: String = "app",
    val scene: String = "appConfig"
) : BaseTalvarioRequest() {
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
