/*
 * Describes a POST call to the mgm count query API, version 1.0, carrying only userId; like the
 * invitor info request, it uses POST rather than GET.
 */
package com.valrinor.hsprofile.request

import com.talvario.network.BaseTalvarioRequest

import mtopsdk.mtop.domain.MethodEnum

/** Request: POST. 查询邀请计数。 */
class QueryMgmCountRequest(
    val userId: String,
) : BaseTalvarioRequest() {
    override fun method(): MethodEnum = MethodEnum.POST

    override fun getApiName(): String = "mtop.valrinor.global.score.appmgm.querymgmcount"

    override fun getApiVersion(): String = "1.0"

    override fun getNeedEcode(): Boolean = true
}
