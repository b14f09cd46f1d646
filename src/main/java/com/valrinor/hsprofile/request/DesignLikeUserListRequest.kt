/*
 * Describes the paged call that lists the users who liked an item, with version 1.0.
 */
package com.valrinor.hsprofile.request

import com.talvario.network.BaseTalvarioRequest

/**
 * pageSize defaults to 20, type to design and caseFrom to 2. With no method() override, the base
 * class chooses the HTTP method.
 */
class DesignLikeUserListRequest(
    val itemId: String,
    val pageNo: Int,
    val pageSize: Int = 20,
    val type: String = "design",
    val caseFrom: Int? = 2
) : BaseTalvarioRequest() {
    override fun getApiName(): String {
        return "mtop.valrinor.mobile.app.like.list.get"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }
}
