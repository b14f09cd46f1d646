/*
 * Describes a GET call to the at-user search API, version 1.0 with needEcode on; bizType is
 * required, while keyword and currentAtUmsIds default to null.
 */
package com.valrinor.hstoolv2.publish.request

import com.talvario.network.BaseTalvarioRequest
import mtopsdk.mtop.domain.MethodEnum

class AtUserSearchRequest(
    val bizType: Int,
    val keyword: String? = null,
    val currentAtUmsIds: List<String>? = null,
) : BaseTalvarioRequest() {


    override fun method(): MethodEnum {
        return MethodEnum.GET
    }

    override fun getApiName(): String {
        return "mtop.valrinor.mobile.atuser.search"
    }

    override fun getNeedEcode() = true

    override fun getApiVersion() = "1.0"
}
