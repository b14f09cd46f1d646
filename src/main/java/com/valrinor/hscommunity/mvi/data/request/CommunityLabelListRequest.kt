/*
 * Describes the call that fetches community labels, carrying a fixed business-type list.
 */
package com.valrinor.hscommunity.mvi.data.request

import com.talvario.network.BaseTalvarioRequest

class CommunityLabelListRequest : BaseTalvarioRequest() {

    /**
     * Always the same two values, since no constructor parameter sets it.
     */
    val bizType = listOf("designStyler", "designRoomType")

    /**
     * No method override here, so the HTTP method is whatever the base request uses.
     */
    override fun getApiName(): String {
        return "mtop.valrinor.mobile.app.lable.list"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }
}
