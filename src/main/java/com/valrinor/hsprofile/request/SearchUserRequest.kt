/*
 * Describes a GET call to the user search API, version 1.0, for queryText, starting at pageNo 1
 * with pageSize 20 unless the caller passes other values.
 */
package com.valrinor.hsprofile.request

import com.talvario.network.BaseTalvarioRequest

import mtopsdk.mtop.domain.MethodEnum

/**
 * 搜索用户。
 */
class SearchUserRequest(
    val queryText: String,
    val pageNo: Int = 1,
    val pageSize: Int = 20,
) : BaseTalvarioRequest() {
    override fun method(): MethodEnum = MethodEnum.GET

    override fun getApiName(): String = "mtop.valrinor.mobile.app.user.search"

    override fun getApiVersion(): String = "1.0"

    override fun getNeedEcode(): Boolean = true
}
