/*
 * Pages through a contest's design list for one type. The caller must give contestId, type and
 * pageNo.
 */
package com.valrinor.hsdesign.mvi.data.request

import com.talvario.network.BaseTalvarioRequest

class ContestFlowRequest(
    val contestId: String,
    val type: String,
    val pageNo: Int,
    val pageSize : Int = 20
) : BaseTalvarioRequest() {

    override fun getApiName(): String {
        return "mtop.valrinor.mobile.app.contest.design.list.get"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }

}
