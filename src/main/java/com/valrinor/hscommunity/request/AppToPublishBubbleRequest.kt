/*
 * Describes a request to the resource-query API, version 1.0, with fromType and scene defaulting
 * to "app" and "appToPublishBubble", and getNeedEcode returning true.
 */
package com.valrinor.hscommunity.request

import com.talvario.network.BaseTalvarioRequest

class AppToPublishBubbleRequest constructor(val fromType:String = "app",
                                            val scene:String = "appToPublishBubble") : BaseTalvarioRequest() {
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
