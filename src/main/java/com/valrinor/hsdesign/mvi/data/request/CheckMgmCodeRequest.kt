/*
 * Carries a userId for a version 1.0 call to the mgm code check API, sent with GET and with the
 * ecode flag enabled.
 */
package com.valrinor.hsdesign.mvi.data.request

import com.talvario.network.BaseTalvarioRequest

import mtopsdk.mtop.domain.MethodEnum

/**
 * userId has no default and cannot be null, so every caller must supply it.
 */
class CheckMgmCodeRequest(
    val userId: String
) : BaseTalvarioRequest() {
    override fun method(): MethodEnum {
        return MethodEnum.GET
    }

    override fun getApiName(): String {
        return "mtop.valrinor.global.score.appmgm.checkmgmcode"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }

}
