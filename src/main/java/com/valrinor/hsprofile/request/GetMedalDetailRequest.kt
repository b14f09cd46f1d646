/*
 * Describes a GET call that fetches one medal's detail by its required id, with version 1.0 and
 * getNeedEcode true.
 */
package com.valrinor.hsprofile.request

import com.talvario.network.BaseTalvarioRequest

import mtopsdk.mtop.domain.MethodEnum

class GetMedalDetailRequest(val id: String) : BaseTalvarioRequest() {

    override fun method(): MethodEnum {
        return MethodEnum.GET
    }

    /**
     * The id passed in is the only value that varies between calls to this endpoint.
     */
    override fun getApiName(): String {
        return "mtop.valrinor.mobile.app.medal.detail"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }

}
