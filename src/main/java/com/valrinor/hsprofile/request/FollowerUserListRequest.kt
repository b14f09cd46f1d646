/*
 * Describes a GET call that pages through the followers of userId, 20 per page by default, with
 * version 1.0 and getNeedEcode true.
 */
package com.valrinor.hsprofile.request

import com.talvario.network.BaseTalvarioRequest

import mtopsdk.mtop.domain.MethodEnum

/**
 * pageNo has no default, so callers must choose the page to start from.
 */
class FollowerUserListRequest(
    val userId: String,
    val pageNo: Int,
    val pageSize: Int = 20
) : BaseTalvarioRequest() {
    override fun method(): MethodEnum {
        return MethodEnum.GET
    }

    override fun getApiName(): String {
        return "mtop.valrinor.mobile.app.user.followers.list.get"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }
}
