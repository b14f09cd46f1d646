/*
 * Describes a paged GET call listing designs under one hashtag, selected by tag id and a type
 * string.
 */
package com.valrinor.hscommunity.mvi.data.request

import com.talvario.network.BaseTalvarioRequest
import mtopsdk.mtop.domain.MethodEnum

class TagDetailFlowRequest(
    val tagId: String,
    val type: String,
    val pageNo: Int,
    val pageSize: Int = 20
) : BaseTalvarioRequest() {

    override fun method(): MethodEnum {
        return MethodEnum.GET
    }

    override fun getApiName(): String {
        return "mtop.valrinor.mobile.app.hashtag.design.list.v2.get"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }
}
