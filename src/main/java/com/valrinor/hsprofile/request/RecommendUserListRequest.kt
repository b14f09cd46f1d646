/*
 * Describes a GET call to the recommended user list API, version 1.0, paged by a required pageNo
 * and a pageSize of 20, with no user id field.
 */
package com.valrinor.hsprofile.request

import com.talvario.network.BaseTalvarioRequest

import mtopsdk.mtop.domain.MethodEnum

/**
 * Request: GET. 推荐用户列表。
 */
class RecommendUserListRequest(
    val pageNo: Int,
    val pageSize: Int = 20,
) : BaseTalvarioRequest() {
    override fun method(): MethodEnum = MethodEnum.GET

    override fun getApiName(): String = "mtop.valrinor.mobile.app.user.recommend.list.get"

    override fun getApiVersion(): String = "1.0"

    override fun getNeedEcode(): Boolean = true
}
