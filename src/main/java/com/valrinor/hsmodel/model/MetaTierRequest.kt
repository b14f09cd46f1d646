/*
 * Request for the meta tree API, built on BaseTalvarioRequest, with type and version defaulting to
 * "all" and "v1".
 */
package com.valrinor.hsmodel.model

import com.talvario.network.BaseTalvarioRequest

class MetaTierRequest (
    val type: String = "all",
    val version: String = "v1"
) : BaseTalvarioRequest() {
    override fun getApiName(): String =
        "mtop.valrinor.mobile.app.meta.tree.get"

    override fun getApiVersion(): String = "1.0"

    override fun getNeedEcode(): Boolean = true
}
