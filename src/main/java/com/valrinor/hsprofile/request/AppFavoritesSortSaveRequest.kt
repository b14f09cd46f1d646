/*
 * Builds a POST request that saves a new favorites order, carrying both the list before the change
 * and the list after it. Client info is taken from HSClientInfo when the request is constructed
 * unless given. The API name, version 1.0 and getNeedEcode true are fixed.
 */
package com.valrinor.hsprofile.request

import com.allemex.businessimpl.common.HSClientInfo
import com.valrinor.hsprofile.model.FavoritesSortInfo
import com.talvario.network.BaseTalvarioRequest
import mtopsdk.mtop.domain.MethodEnum

class AppFavoritesSortSaveRequest(
    val originalSortList: List<FavoritesSortInfo>,
    val currentSortList: List<FavoritesSortInfo>,
    val clientInfo: String = HSClientInfo.get()
) : BaseTalvarioRequest() {

    override fun method(): MethodEnum {
        return MethodEnum.POST
    }

    override fun getApiName(): String {
        return "mtop.valrinor.mobile.app.favorites.sort.save"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }
}
