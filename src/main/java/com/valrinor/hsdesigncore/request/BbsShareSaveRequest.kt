/*
 * Records one share event through a GET call with ecode off. attr and templateId can be null but
 * have no default, so each call must pass them, even if only as null. Named arguments let a caller
 * skip bizType, status and platform.
 */
package com.valrinor.hsdesigncore.request

import com.talvario.network.BaseTalvarioRequest
import mtopsdk.mtop.domain.MethodEnum

/**
 * 分享记录
 */
class BbsShareSaveRequest(
    val channel: String,
    val sourceType: String,
    val contentType: String,
    val content: String,

    val bizType: String = "global",
    val status: String = "unknown",
    val platform: String = "android",
    val attr: String?,
    val templateId: String?,
) : BaseTalvarioRequest() {
    override fun method(): MethodEnum {
        return MethodEnum.GET
    }

    override fun getApiName(): String {
        return "mtop.valrinor.bbs.share.save"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return false
    }
}
