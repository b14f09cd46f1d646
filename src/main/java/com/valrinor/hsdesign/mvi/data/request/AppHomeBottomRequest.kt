/*
 * Builds a version 1.0 request to the same resource query API, defaulting scene to
 * "appHomeBottom". Only that default differs from the config and banner requests.
 */
package com.valrinor.hsdesign.mvi.data.request

import com.talvario.network.BaseTalvarioRequest

class AppHomeBottomRequest(
    val fromType: String = "app",
    val scene: String = "appHomeBottom"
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
