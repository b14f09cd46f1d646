/*
 * Queries the label list API with a fixed set of business types and takes no arguments.
 */
package com.valrinor.hsdesign.mvi.data.request

import com.talvario.network.BaseTalvarioRequest

class ContestLabelListRequest : BaseTalvarioRequest() {

    /**
     * Holds four type keys set at construction. No member can change this list, so every instance
     * asks for the same four groups.
     */
    val bizType: List<String> = listOf(
        "contestYear",
        "contestStatus",
        "contestLabel",
        "contestType"
    )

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
