/*
 * Describes a GET call that fetches one design by its required id, with version 1.0 and
 * getNeedEcode true.
 */
package com.valrinor.hsprofile.request

import com.talvario.network.BaseTalvarioRequest

import mtopsdk.mtop.domain.MethodEnum

class DesignDetailRequest(val id:String) : BaseTalvarioRequest() {

    /**
     * The return type is nullable, yet this override always returns GET.
     */
    override fun method(): MethodEnum? {
        return MethodEnum.GET
    }

    override fun getApiName(): String {
        return "mtop.valrinor.mobile.app.design.get";
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }
}
