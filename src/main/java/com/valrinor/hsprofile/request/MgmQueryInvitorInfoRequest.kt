/*
 * Describes a POST call to the invitor info query API under the global score namespace, version
 * 1.0, carrying only the userId to look up.
 */
package com.valrinor.hsprofile.request

import com.talvario.network.BaseTalvarioRequest

import mtopsdk.mtop.domain.MethodEnum

/** Request: POST. 查询邀请人信息。 */
class MgmQueryInvitorInfoRequest(
    val userId: String,
) : BaseTalvarioRequest() {
    override fun method(): MethodEnum = MethodEnum.POST

    override fun getApiName(): String = "mtop.valrinor.global.score.appmgm.queryinvitorinfo"

    override fun getApiVersion(): String = "1.0"

    override fun getNeedEcode(): Boolean = true
}
