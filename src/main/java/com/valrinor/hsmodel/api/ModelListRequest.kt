/*
 * Describes a paged model query under version "1.0": page 1 of 20 items by default, with every
 * filter but treeId null unless given.
 */
package com.valrinor.hsmodel.api

import com.talvario.network.BaseTalvarioRequest

class ModelListRequest(
    val pageSize: Int = 20,
    val pageNo: Int = 1,
    val treeId: String? = "b323fa7c-bfdc-4140-99e5-ea4f7faa313c",
    val tierId: String? = null,
    val childTierId: String? = null,
    val brandId: String? = null,
    val colorBlock: String? = null,
    val queryText: String? = null
) : BaseTalvarioRequest() {

    override fun getApiName(): String =
        "mtop.valrinor.mobile.app.models.more.get"

    override fun getApiVersion(): String =
        "1.0"

    override fun getNeedEcode(): Boolean {
        return true
    }

}
