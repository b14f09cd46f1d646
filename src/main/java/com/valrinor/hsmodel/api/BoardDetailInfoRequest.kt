/*
 * Fetches one board's details by its favoritesId, sent with an ecode required.
 */
package com.valrinor.hsmodel.api

import com.talvario.network.BaseTalvarioRequest

import mtopsdk.mtop.domain.MethodEnum

class BoardDetailInfoRequest(var favoritesId: String) : BaseTalvarioRequest() {
    /**
     * Forces GET, while requests here that don't override method keep whatever BaseTalvarioRequest
     * chooses.
     */
    override fun method(): MethodEnum {
        return MethodEnum.GET
    }
    override fun getApiName(): String {
        return "mtop.valrinor.mobile.app.favorites.detail.get"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }
}
