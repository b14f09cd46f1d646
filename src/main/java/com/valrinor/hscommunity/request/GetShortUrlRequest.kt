/*
 * Describes a GET request to the short-URL API, version 1.0, carrying the url to shorten, with
 * getNeedEcode returning true.
 */
package com.valrinor.hscommunity.request

import com.talvario.network.BaseTalvarioRequest
import mtopsdk.mtop.domain.MethodEnum

class GetShortUrlRequest constructor(val url: String) :
    BaseTalvarioRequest() {
    override fun method(): MethodEnum {
        return MethodEnum.GET
    }

    override fun getApiName(): String {
        return "mtop.valrinor.mobile.app.url.short";
    }

    override fun getApiVersion(): String {
        return "1.0";
    }

    override fun getNeedEcode(): Boolean {
        return true;
    }

}
