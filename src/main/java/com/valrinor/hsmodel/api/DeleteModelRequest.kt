/*
 * Request to cancel, in one batch, the items listed in sourceIdList from the favorites collection
 * sourceFavoritesId, at version 1.0 with ecode on; type defaults to 2.
 */
package com.valrinor.hsmodel.api

import com.talvario.network.BaseTalvarioRequest

class DeleteModelRequest(
    val sourceFavoritesId: String,
    val sourceIdList: List<String>,
    val type: Int = 2
) : BaseTalvarioRequest() {
    override fun getApiName(): String {
        return "mtop.valrinor.gemini.favorites.item.batch.cancel.global"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }

}
