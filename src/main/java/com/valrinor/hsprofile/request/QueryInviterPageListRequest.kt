/*
 * Describes a GET call to the inviter page list API, version 1.0; pageIndex defaults to pageNo, so
 * QueryInviterPageListRequest("u", 3) carries pageNo 3 and pageIndex 3, with pageSize 20 and scene
 * register.
 */
package com.valrinor.hsprofile.request

import com.talvario.network.BaseTalvarioRequest

import mtopsdk.mtop.domain.MethodEnum

/** Request: GET. 已邀请用户分页列表；[pageIndex] 默认同 [pageNo]。 */
class QueryInviterPageListRequest(
    val userId: String,
    val pageNo: Int,
    val pageSize: Int = 20,
    val scene: String = "register",
    val pageIndex: Int = pageNo,
) : BaseTalvarioRequest() {
    override fun method(): MethodEnum = MethodEnum.GET

    override fun getApiName(): String = "mtop.valrinor.global.score.appmgm.queryInviterPageList"

    override fun getApiVersion(): String = "1.0"

    override fun getNeedEcode(): Boolean = true
}
