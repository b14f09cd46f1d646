/*
 * Describes the call that creates a model board with a name and public status; type defaults to 2
 * and an ecode is required.
 */
package com.valrinor.hsmodel.api

import com.talvario.network.BaseTalvarioRequest

class AddModelBoardRequest(
    val name: String,
    val type: Int = 2,
    val publicStatus: Int
) : BaseTalvarioRequest() {
    override fun getApiName(): String {
        return "mtop.valrinor.gemini.collection.favorites.add.global"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }
}
