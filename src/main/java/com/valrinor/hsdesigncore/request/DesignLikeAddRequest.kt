/*
 * Describes adding a like to an item as a GET call with ecode off. type defaults to "design" and
 * caseFrom to 2, matching DesignLikeCancelRequest, so the same arguments can build either request.
 */
package com.valrinor.hsdesigncore.request

import com.talvario.network.BaseTalvarioRequest
import mtopsdk.mtop.domain.MethodEnum

/**
 * 设计点赞
 */
class DesignLikeAddRequest(
    val itemId: String,
    val type: String = "design",
    val caseFrom: Int = 2,
) : BaseTalvarioRequest() {

    override fun method(): MethodEnum {
        return MethodEnum.GET
    }

    override fun getApiName(): String {
        return "mtop.valrinor.mobile.app.like.add"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return false
    }
}
