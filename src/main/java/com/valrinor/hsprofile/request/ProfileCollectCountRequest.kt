/*
 * Describes a GET call to the collect count API, version 1.0, where queryUid names the user whose
 * collect count is asked for.
 */
package com.valrinor.hsprofile.request

import com.talvario.network.BaseTalvarioRequest

import mtopsdk.mtop.domain.MethodEnum

/**
 * Request: GET. 收藏数量。
 */
class ProfileCollectCountRequest(
    val queryUid: String,
) : BaseTalvarioRequest() {
    override fun method(): MethodEnum = MethodEnum.GET

    override fun getApiName(): String = "mtop.valrinor.mobile.app.collect.count"

    override fun getApiVersion(): String = "1.0"

    override fun getNeedEcode(): Boolean = true
}
