/*
 * Request for the list of models in the design given by designId, at version 1.0 with ecode on.
 */
package com.valrinor.hsmodel.api

import com.talvario.network.BaseTalvarioRequest
import mtopsdk.mtop.domain.MethodEnum

class DesignModelCollectListRequest(
    val designId: String
) : BaseTalvarioRequest() {
    /**
     * Only this request in the group overrides method(), forcing GET.
     */
    override fun method(): MethodEnum {
        return MethodEnum.GET
    }

    override fun getApiName(): String {
        return "mtop.valrinor.mobile.app.design.model.list"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }
}
