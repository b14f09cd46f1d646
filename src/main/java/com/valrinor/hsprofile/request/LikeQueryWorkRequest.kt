/*
 * Describes a GET call to the like query API, version 1.0, for queryUid, paged from pageNo 1 with
 * 20 items, and passing the like target types as one prebuilt JSON array string rather than a
 * list.
 */
package com.valrinor.hsprofile.request

import com.talvario.network.BaseTalvarioRequest

import mtopsdk.mtop.domain.MethodEnum

/**
 * 我喜欢的作品列表。
 */
class LikeQueryWorkRequest(
    val queryUid: String,
    val pageSize: Int = 20,
    val pageNo: Int = 1,
    val queryType: String = "me_like_feed_list",
    val likeTargetListString: String =
        "[{\"likeTargetType\":101},{\"likeTargetType\":102},{\"likeTargetType\":8}]",
) : BaseTalvarioRequest() {
    override fun method(): MethodEnum = MethodEnum.GET

    override fun getApiName(): String = "mtop.valrinor.mobile.app.like.query"

    override fun getApiVersion(): String = "1.0"

    override fun getNeedEcode(): Boolean = true
}
