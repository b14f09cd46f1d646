/*
 * Describes a GET call to the app gift configs query API, version 1.0; userId is its only
 * parameter.
 */
package com.valrinor.hsprofile.request

import com.talvario.network.BaseTalvarioRequest

import mtopsdk.mtop.domain.MethodEnum

/**
 * Request: GET. 查询礼品配置。
 */
class QueryGiftConfigsRequest(
    val userId: String,
) : BaseTalvarioRequest() {
    override fun method(): MethodEnum = MethodEnum.GET

    override fun getApiName(): String = "mtop.valrinor.global.score.mgm.queryappgiftconfigs"

    override fun getApiVersion(): String = "1.0"

    override fun getNeedEcode(): Boolean = true
}
