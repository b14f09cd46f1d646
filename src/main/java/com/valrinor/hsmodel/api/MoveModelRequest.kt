/*
 * Describes a batch move request, carrying the item ids plus the source and target favorites ids,
 * with the API name and version supplied through overrides.
 */
package com.valrinor.hsmodel.api

import com.talvario.network.BaseTalvarioRequest
import mtopsdk.mtop.domain.MethodEnum

class MoveModelRequest(
    val sourceIdList: MutableList<String>,
    val targetFavoritesId: String,
    val sourceFavoritesId: String
) : BaseTalvarioRequest() {
    /**
     * Forces GET; ModelPackagePageListRequest does not override method() and keeps the base class
     * default.
     */
    override fun method(): MethodEnum {
        return MethodEnum.GET
    }

    override fun getApiName(): String {
        return "mtop.valrinor.gemini.favorites.item.batch.move.global"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }
}
