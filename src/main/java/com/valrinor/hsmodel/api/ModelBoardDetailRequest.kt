/*
 * Paged request for the models inside the favorites board favoritesId; the caller supplies pageNo,
 * and pageSize defaults to 20.
 */
package com.valrinor.hsmodel.api

import com.talvario.network.BaseTalvarioRequest

class ModelBoardDetailRequest(
    val pageNo: Int,
    val pageSize: Int = 20,
    val favoritesId: String
) : BaseTalvarioRequest() {

    override fun getApiName(): String {
        return "mtop.valrinor.mobile.app.favorites.model.list.get"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }
}
