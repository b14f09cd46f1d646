/*
 * Describes a GET call to the exchange history API, version 1.0, for userId, paged by a required
 * pageIndex and a pageSize that defaults to 20.
 */
package com.valrinor.hsprofile.request

import com.talvario.network.BaseTalvarioRequest

import mtopsdk.mtop.domain.MethodEnum

/**
 * Request: GET. 查询兑换记录。
 */
class QueryAppExchangeHistoryRequest(
    val userId: String,
    val pageIndex: Int,
    val pageSize: Int = 20,
) : BaseTalvarioRequest() {
    override fun method(): MethodEnum = MethodEnum.GET

    override fun getApiName(): String = "mtop.valrinor.global.score.mgm.queryappexchangehistory"

    override fun getApiVersion(): String = "1.0"

    override fun getNeedEcode(): Boolean = true
}
