/*
 * Describes a GET call to the medal list limit API, version 1.0, carrying the queried user id and
 * a limit that defaults to 3.
 */
package com.valrinor.hsprofile.request

import com.talvario.network.BaseTalvarioRequest

import mtopsdk.mtop.domain.MethodEnum

/**
 * Request: GET. 获取用户勋章，数量上限 [limit]（默认 3）。
 */
class GetMedalListLimitRequest(
    val queryUid: String,
    val limit: Int = 3,
) : BaseTalvarioRequest() {
    override fun method(): MethodEnum = MethodEnum.GET

    override fun getApiName(): String = "mtop.valrinor.mobile.app.medal.list.limit"

    override fun getApiVersion(): String = "1.0"

    override fun getNeedEcode(): Boolean = true
}
