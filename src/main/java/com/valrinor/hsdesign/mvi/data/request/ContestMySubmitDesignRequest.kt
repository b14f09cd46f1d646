/*
 * Pages through the caller's submitted designs for one contest over API version 1.0. contestId and
 * pageNo are required, and pageSize defaults to 20.
 */
package com.valrinor.hsdesign.mvi.data.request

import com.talvario.network.BaseTalvarioRequest

class ContestMySubmitDesignRequest(
    val contestId: String,
    val pageNo: Int,
    val pageSize: Int = 20
) : BaseTalvarioRequest() {

    override fun getApiName(): String {
        return "mtop.valrinor.mobile.app.contest.my.submit.design.get"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }

}
