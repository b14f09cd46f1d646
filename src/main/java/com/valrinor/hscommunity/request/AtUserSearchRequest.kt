/*
 * Describes a GET request to the at-user search API, version 1.0, carrying bizType plus an
 * optional keyword and currentAtUmsIds, both defaulting to null.
 */
package com.valrinor.hscommunity.request

import com.talvario.network.BaseTalvarioRequest
import mtopsdk.mtop.domain.MethodEnum

class AtUserSearchRequest constructor(val bizType: Int,val keyword: String? = null,val currentAtUmsIds: List<String>? = null) :
    BaseTalvarioRequest() {
    override fun method(): MethodEnum {
        return MethodEnum.GET
    }

    override fun getApiName(): String {
        return "mtop.valrinor.mobile.atuser.search";
    }

    override fun getApiVersion(): String {
        return "1.0";
    }

    override fun getNeedEcode(): Boolean {
        return true;
    }

}
