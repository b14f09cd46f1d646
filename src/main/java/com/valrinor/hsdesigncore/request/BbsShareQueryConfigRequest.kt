/*
 * Describes the share-configuration fetch as a GET call with ecode on. It has no fields and its
 * values come only from fixed overrides, so every instance describes the same call.
 */
package com.valrinor.hsdesigncore.request

import com.talvario.network.BaseTalvarioRequest
import mtopsdk.mtop.domain.MethodEnum

/**
 * 获取分享配置
 */
class BbsShareQueryConfigRequest : BaseTalvarioRequest() {

    override fun method(): MethodEnum {
        return MethodEnum.GET
    }

    override fun getApiName(): String {
        return "mtop.valrinor.bbs.share.queryconfig"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }
}
