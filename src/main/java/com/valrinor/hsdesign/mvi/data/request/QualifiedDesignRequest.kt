/*
 * Pages through the qualified design list, with caseFrom defaulting to 2 and pageSize to 20.
 * Because caseFrom comes first, a single positional argument fills caseFrom, so callers must name
 * pageNo.
 */
package com.valrinor.hsdesign.mvi.data.request

import com.talvario.network.BaseTalvarioRequest

/**
 * 参赛设计列表数据接口
 */
class QualifiedDesignRequest(
    val caseFrom:Int = 2,
    val pageNo: Int,
    val pageSize : Int = 20
) : BaseTalvarioRequest() {

    override fun getApiName(): String {
        return "mtop.valrinor.mobile.app.design.qualified.get"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }

}
