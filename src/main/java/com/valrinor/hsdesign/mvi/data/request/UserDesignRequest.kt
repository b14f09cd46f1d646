/*
 * Pages through one user's profile designs. queryUid is required, while pageSize defaults to 20
 * and pageNo to 1, so passing only a uid fetches the first page.
 */
package com.valrinor.hsdesign.mvi.data.request

import com.talvario.network.BaseTalvarioRequest

class UserDesignRequest(
    val queryUid: String,
    val pageSize: Int = 20,
    val pageNo: Int = 1
) : BaseTalvarioRequest() {

    override fun getApiName(): String {
        return "mtop.valrinor.mobile.app.user.profile.design.get"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }

}
