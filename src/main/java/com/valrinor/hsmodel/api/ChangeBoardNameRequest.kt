/*
 * Renames the board given by favoritesId and sets its publicStatus in one call, keeping
 * BaseTalvarioRequest's method and needing an ecode.
 */
package com.valrinor.hsmodel.api

import com.talvario.network.BaseTalvarioRequest

class ChangeBoardNameRequest(val favoritesId: String, val name: String, val publicStatus: Int) :
    BaseTalvarioRequest() {
    override fun getApiName(): String {
        return "mtop.valrinor.gemini.collection.favorites.modify.global"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }
}
