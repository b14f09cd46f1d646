/*
 * Describes a GET call to the pre-search API at version 1.0, carrying the query text q.
 */
package com.valrinor.search.model

import com.talvario.network.BaseTalvarioRequest
import mtopsdk.mtop.domain.MethodEnum

class PreSearchRequest(
    val q: String
) : BaseTalvarioRequest() {
    override fun method(): MethodEnum = MethodEnum.GET

    override fun getApiName(): String = "mtop.valrinor.mobile.app.preSearch"

    override fun getApiVersion(): String = "1.0"

    override fun getNeedEcode(): Boolean = true
}
