/*
 * Request to remove the favorites board given by favoritesId, overriding API name, version 1.0 and
 * the ecode flag of BaseTalvarioRequest.
 */
package com.valrinor.hsmodel.api

import com.talvario.network.BaseTalvarioRequest

class DeleteBoardRequest(
    val favoritesId: String
) : BaseTalvarioRequest() {
    override fun getApiName(): String {
        return "mtop.valrinor.gemini.collection.favorites.remove.global"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }

}
