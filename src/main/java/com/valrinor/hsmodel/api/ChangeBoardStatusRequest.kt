/*
 * Changes only the publicStatus of the board given by favoritesId and carries no name.
 */
package com.valrinor.hsmodel.api

import com.talvario.network.BaseTalvarioRequest

import mtopsdk.mtop.domain.MethodEnum

class ChangeBoardStatusRequest(val favoritesId: String, val publicStatus: Int) :
    BaseTalvarioRequest() {
    /**
     * Forced to GET, unlike ChangeBoardNameRequest, which keeps the base class's method even
     * though it also sends publicStatus.
     */
    override fun method(): MethodEnum {
        return MethodEnum.GET
    }

    override fun getApiName(): String {
        return "mtop.valrinor.gemini.favorites.status.change.global"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }
}
