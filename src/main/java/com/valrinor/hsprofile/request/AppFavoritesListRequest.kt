/*
 * Builds a GET request for the app favorites list. The client info is read from HSClientInfo each
 * time a request is constructed without one, and the sort type defaults to LATEST_UPDATE. The API
 * name, version 1.0 and getNeedEcode true are fixed.
 */
package com.valrinor.hsprofile.request

import com.allemex.businessimpl.common.HSClientInfo
import com.talvario.network.BaseTalvarioRequest
import mtopsdk.mtop.domain.MethodEnum

class AppFavoritesListRequest(
    val clientInfo: String = HSClientInfo.get(),
    val sortType: String = "LATEST_UPDATE"
) : BaseTalvarioRequest() {


    override fun method(): MethodEnum {
        return MethodEnum.GET
    }

    override fun getApiName(): String {
        return "mtop.valrinor.mobile.app.favorites.list"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }
}
