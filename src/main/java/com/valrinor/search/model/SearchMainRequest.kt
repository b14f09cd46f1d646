/*
 * Holds one search query as a GET request with page number, page size, the query text q and
 * optional filters, and supplies the API name and version "1.0" with getNeedEcode set to true.
 */
package com.valrinor.search.model

import com.talvario.network.BaseTalvarioRequest
import mtopsdk.mtop.domain.MethodEnum

class SearchMainRequest(
    val pageNo: Int = 1,
    val pageSize: Int = 20,
    val type: Int? = null,
    val q: String,
    val stylerId: String? = null,//设计师id
    val roomTypeId: String? = null,//空间id
    val source: List<Int>? = listOf(),//来源
    val year: String? = null,//参赛年份
    val status:String? = null,//设计状态
    val labelId:String? = null,//风格标签id
    val contestType:String? = null,//赛事类型
    val isVideo: Boolean? = null,
) : BaseTalvarioRequest() {

    override fun method(): MethodEnum {
        return MethodEnum.GET
    }

    override fun getApiName(): String {
        return "mtop.valrinor.mobile.app.search"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }
}
