/*
 * Describes a paged GET call for a design's image list, version 1.0 with needEcode on; designId
 * and type are required, and status and includeRemoveWatermark have defaults.
 */
package com.valrinor.hstoolv2.publish.request

import androidx.annotation.Keep
import com.talvario.network.BaseTalvarioRequest
import mtopsdk.mtop.domain.MethodEnum

@Keep
class DesignImgListRequest(
    var pageNo: Int?,
    var pageSize: Int?,
    val designId: String,
    val type: Int,
    val status: Int = 20,
    val includeRemoveWatermark: Boolean = true,
) : BaseTalvarioRequest() {
    override fun method(): MethodEnum {
        return MethodEnum.GET
    }

    override fun getApiName(): String {
        return "mtop.valrinor.mobile.app.design.img.list"
    }

    override fun getNeedEcode() = true

    override fun getApiVersion() = "1.0"
}
