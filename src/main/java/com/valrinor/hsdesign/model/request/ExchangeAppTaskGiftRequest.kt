/*
 * Defines the exchangetaskgift API call at version 1.0 with getNeedEcode true, carrying a nullable
 * giftId; the HTTP method is left to the base class.
 */
package com.valrinor.hsdesign.model.request

import com.talvario.network.BaseTalvarioRequest

class ExchangeAppTaskGiftRequest(
    val giftId: Int?,
) : BaseTalvarioRequest() {
    override fun getApiName(): String {
        return "mtop.valrinor.global.score.task.exchangetaskgift"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }
}
