/*
 * Adds all models in sourceIdList to the board favoritesId in one batch call.
 */
package com.valrinor.hsmodel.api

import com.talvario.network.BaseTalvarioRequest

import mtopsdk.mtop.domain.MethodEnum

class CollectModelRequest(
    val sourceIdList: List<String>,
    val favoritesId: String
) : BaseTalvarioRequest() {
    /**
     * GET is forced here, and the list is passed whole, with no splitting or empty-list check in
     * this class.
     */
    override fun method(): MethodEnum {
        return MethodEnum.GET
    }

    override fun getApiName(): String {
        return "mtop.valrinor.gemini.favorites.model.add.batch.global"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }

}
