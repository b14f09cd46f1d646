/*
 * Describes a paged GET call for the community design feed, filtered by design type and optional
 * styler and room type ids.
 */
package com.valrinor.hscommunity.mvi.data.request

import com.talvario.network.BaseTalvarioRequest
import mtopsdk.mtop.domain.MethodEnum

class CommunityFlowRequest(
    val designType: String,
    val stylerId: String?,
    val roomTypeId: String?,
    val source: List<Int>,
    val pageNo: Int,
    val pageSize: Int = 20
) : BaseTalvarioRequest() {
    override fun method(): MethodEnum {
        return MethodEnum.GET
    }

    override fun getApiName(): String {
        return "mtop.valrinor.mobile.app.design.list.get"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }
}
