/*
 * Defines a resource query at version 1.0 with getNeedEcode true; a no-argument instance uses the
 * default fromType and scene, and the HTTP method comes from the base class.
 */
package com.valrinor.hsdesign.model.request

import com.talvario.network.BaseTalvarioRequest

class QuestionnnaireRequest(
    val fromType: String = "app",
    val scene: String = "appQuestionnnaire"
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
