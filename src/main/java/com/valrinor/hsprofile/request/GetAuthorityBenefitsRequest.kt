/*
 * Describes the call that fetches authority benefits. It takes no parameters and leaves the HTTP
 * method to BaseTalvarioRequest.
 */
package com.valrinor.hsprofile.request

import com.talvario.network.BaseTalvarioRequest

class GetAuthorityBenefitsRequest : BaseTalvarioRequest() {

    override fun getApiName(): String {
        return "mtop.valrinor.global.authority.benefits.get"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }

}
