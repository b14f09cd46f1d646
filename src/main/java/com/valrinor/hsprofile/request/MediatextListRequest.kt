package com.valrinor.hsprofile.request

import com.talvario.network.BaseTalvarioRequest

/**
 * 图文列表。
 */
class MediatextListRequest(
    val targetUmsId: String?,
    val pageNo: Int,
    val pageSize: Int = 20,
) : BaseTalvarioRequest() {
    /**
     * There is no method() override, so BaseTalvarioRequest's default applies; targetUmsId may be
     * null.
     */
    override fun getApiName(): String = "mtop.valrinor.mobile.app.mediatext.list"

    override fun getApiVersion(): String = "1.0"

    override fun getNeedEcode(): Boolean = true
}
