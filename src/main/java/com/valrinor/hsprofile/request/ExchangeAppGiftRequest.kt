/*
 * Describes a GET call that exchanges the gift giftId for userId.
 */
package com.valrinor.hsprofile.request

import com.talvario.network.BaseTalvarioRequest

import mtopsdk.mtop.domain.MethodEnum

class ExchangeAppGiftRequest(
    val giftId: Int,
    val userId: String
) : BaseTalvarioRequest() {
    override fun method(): MethodEnum {
        return MethodEnum.GET
    }

    /**
     * This API name sits under a global score namespace rather than the mobile app one.
     */
    override fun getApiName(): String {
        return "mtop.valrinor.global.score.mgm.exchangeappgift"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }
}
