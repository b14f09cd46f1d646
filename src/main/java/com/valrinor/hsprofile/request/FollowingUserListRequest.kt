/*
 * Describes a GET call that pages through the users that userId follows, the counterpart of the
 * followers request.
 */
package com.valrinor.hsprofile.request

import com.talvario.network.BaseTalvarioRequest

import mtopsdk.mtop.domain.MethodEnum

/**
 * pageNo is required while pageSize defaults to 20. The version is 1.0 and getNeedEcode is true.
 */
class FollowingUserListRequest(
    val userId: String,
    val pageNo: Int,
    val pageSize: Int = 20
) : BaseTalvarioRequest() {
    override fun method(): MethodEnum {
        return MethodEnum.GET
    }

    override fun getApiName(): String {
        return "mtop.valrinor.mobile.app.user.following.list.get"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }
}
