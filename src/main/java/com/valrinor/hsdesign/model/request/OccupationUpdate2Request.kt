/*
 * Defines the occupation update2 API call at version 1.0, sent by POST with getNeedEcode false,
 * unlike the other request classes here; occupations and purposes are carried as plain strings.
 */
package com.valrinor.hsdesign.model.request

import com.talvario.network.BaseTalvarioRequest

import mtopsdk.mtop.domain.MethodEnum

class OccupationUpdate2Request(
    val occupations: String,
    val purposes: String,
) : BaseTalvarioRequest() {
    override fun getApiName(): String {
        return "mtop.valrinor.global.ipassport.user.occupation.update2"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun method(): MethodEnum {
        return MethodEnum.POST
    }

    override fun getNeedEcode(): Boolean {
        return false
    }
}
