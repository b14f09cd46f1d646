/*
 * Describes a GET call that fetches the medal list of the user queryUid from the guest endpoint,
 * with version 1.0 and getNeedEcode true.
 */
package com.valrinor.hsprofile.request

import com.talvario.network.BaseTalvarioRequest

import mtopsdk.mtop.domain.MethodEnum

/**
 * Unlike in the catalogue requests, queryUid here is non-null.
 */
class GetMedalListGuestRequest(val queryUid: String) : BaseTalvarioRequest() {

    override fun method(): MethodEnum {
        return MethodEnum.GET
    }

    override fun getApiName(): String {
        return "mtop.valrinor.mobile.app.medal.list.guest"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }

}
