/*
 * Describes a GET call to the search homepage API at version 1.0, with paging and optional
 * filters.
 */
package com.valrinor.search.model

import com.talvario.network.BaseTalvarioRequest
import mtopsdk.mtop.domain.MethodEnum

/**
 * Only q is required; paging defaults to page 1 with 20 items, source defaults to an empty list,
 * and every other filter defaults to null.
 */
class SearchHomepageRequest(
    val pageNo: Int = 1,
    val pageSize: Int = 20,
    val type: Int? = null,
    val q: String,
    val stylerId: String? = null,
    val roomTypeId: String? = null,
    val source: List<Int>? = emptyList(),
    val year: String? = null,
    val status: String? = null,
    val labelId: String? = null,
    val contestType: String? = null,
    val isVideo: Boolean? = null
) : BaseTalvarioRequest() {
    override fun method(): MethodEnum = MethodEnum.GET

    override fun getApiName(): String = "mtop.valrinor.mobile.app.search.homepage"

    override fun getApiVersion(): String = "1.0"

    override fun getNeedEcode(): Boolean = true
}
