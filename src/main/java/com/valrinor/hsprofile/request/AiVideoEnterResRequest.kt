/*
 * Builds the resource query request for the AI video entry, with fromType defaulting to app and
 * scene to aiVideoEnter, a fixed API name and version, and getNeedEcode true.
 */
package com.valrinor.hsprofile.request

import com.talvario.network.BaseTalvarioRequest

class AiVideoEnterResRequest(
    val fromType: String = "app",
    val scene: String = "aiVideoEnter"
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
