/*
 * Describes a GET call that removes a collected item, identified by its sourceId together with an
 * integer bizType.
 */
package com.valrinor.hsprofile.request

import com.talvario.network.BaseTalvarioRequest

import mtopsdk.mtop.domain.MethodEnum

class CollectItemRemoveRequest(
    val sourceId: String,
    val bizType: Int
) : BaseTalvarioRequest() {
    override fun method(): MethodEnum {
        return MethodEnum.GET
    }

    /**
     * The remove endpoint uses version 1.0 and sets getNeedEcode to true.
     */
    override fun getApiName(): String {
        return "mtop.valrinor.mobile.app.collect.item.remove";
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }
}
