/*
 * Describes a GET request for one case's details, carrying caseId, at API version 1.0 with
 * getNeedEcode returning true.
 */
package com.valrinor.hscommunity.detail.request

import androidx.annotation.Keep
import com.talvario.network.BaseTalvarioRequest
import mtopsdk.mtop.domain.MethodEnum

@Keep
class WebDesignDetailRequest(val caseId: String) :
    BaseTalvarioRequest() {

    override fun getApiName(): String = "mtop.valrinor.global.website.bff.case.detail"

    override fun getApiVersion(): String = "1.0"

    override fun getNeedEcode(): Boolean = true

    override fun method(): MethodEnum = MethodEnum.GET
}
