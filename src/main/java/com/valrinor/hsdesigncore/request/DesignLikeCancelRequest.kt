/*
 * Counterpart of DesignLikeAddRequest that removes a like. It has the same fields and defaults and
 * differs only in its API name, so switching between the two classes needs no change to the
 * arguments.
 */
package com.valrinor.hsdesigncore.request

import com.talvario.network.BaseTalvarioRequest
import mtopsdk.mtop.domain.MethodEnum

/**
 * 设计取消点赞
 */
class DesignLikeCancelRequest(
    val itemId: String,
    val type: String = "design",
    val caseFrom: Int = 2,
) : BaseTalvarioRequest() {

    override fun method(): MethodEnum {
        return MethodEnum.GET
    }

    override fun getApiName(): String {
        return "mtop.valrinor.mobile.app.like.cancel"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return false
    }
}
