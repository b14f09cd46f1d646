/*
 * Runs a filtered, paged contest list query. year, status, labelId and contestType are nullable
 * filters, and pageNo is required.
 */
package com.valrinor.hsdesign.mvi.data.request

import com.talvario.network.BaseTalvarioRequest

// 竞赛列表筛选查询
class ContestListRequest(
    val year: String?,
    val status:String?,
    val labelId: String?,
    val pageNo: Int,
    val contestType:String?,
) : BaseTalvarioRequest() {

    /**
     * Unlike the other paged requests, pageSize is a mutable property declared outside the
     * constructor. It starts at 20 and can be changed after creation.
     */
    var pageSize: Int = 20

    override fun getApiName(): String {
        return "mtop.valrinor.mobile.app.contest.list.get"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }

}
