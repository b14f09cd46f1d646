/*
 * Describes the request for one page of model packages. The base request class gets the API name,
 * version and encoding flag through these overrides.
 */
package com.valrinor.hsmodel.api

import com.allemex.businessimpl.common.HSClientInfo
import com.talvario.network.BaseTalvarioRequest

/**
 * clientInfo is read from HSClientInfo.get() each time an instance is built, unless the caller
 * passes a value.
 */
class ModelPackagePageListRequest(
    val pageNo: Int,
    val pageSize: Int = 20,
    val clientInfo: String = HSClientInfo.get()
) : BaseTalvarioRequest() {

    override fun getApiName(): String {
        return "mtop.valrinor.mobile.model.package.page.list"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }
}
