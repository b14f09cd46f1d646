/*
 * Describes a GET call for editable website case detail by caseId, version 1.0 with needEcode on;
 * its API name is the detail name with an edit suffix.
 */
package com.valrinor.hstoolv2.publish.request

import androidx.annotation.Keep
import com.talvario.network.BaseTalvarioRequest
import mtopsdk.mtop.domain.MethodEnum

@Keep
class WebDesignDetailEditRequest(
    val caseId: String
) : BaseTalvarioRequest() {
    override fun method(): MethodEnum {
        return MethodEnum.GET
    }

    override fun getApiName(): String {
        return "mtop.valrinor.global.website.bff.case.detail.edit"
    }

    override fun getNeedEcode() = true

    override fun getApiVersion() = "1.0"
}
