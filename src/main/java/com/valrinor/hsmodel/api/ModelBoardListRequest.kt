/*
 * Paged request for the boards of the user queryUid, 20 per page and sorted by LATEST_UPDATE
 * unless the caller changes either default.
 */
package com.valrinor.hsmodel.api

import com.talvario.network.BaseTalvarioRequest

class ModelBoardListRequest(
    val pageNo: Int,
    val pageSize: Int = 20,
    val queryUid: String,
    val sortType: String = "LATEST_UPDATE"
) : BaseTalvarioRequest() {

    override fun getApiName(): String {
        return "mtop.valrinor.mobile.app.favorites.profile.get"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }

}
