/*
 * Describes a GET call that pages through a design's images of a given integer type, with version
 * 1.0 and getNeedEcode true.
 */
package com.valrinor.hsprofile.request

import androidx.annotation.Keep

import com.talvario.network.BaseTalvarioRequest

import mtopsdk.mtop.domain.MethodEnum

/**
 * The paging fields have no defaults and accept null. topImgId defaults to null,
 * includeRemoveWatermark to true and status to 20.
 */
@Keep
class DesignImgListRequest(
    var pageNo: Int?, var pageSize: Int?,
    val designId: String,
    val type: Int,
    val topImgId: String? = null,
    val includeRemoveWatermark: Boolean = true,
    val status: Int? = 20
) :
    BaseTalvarioRequest() {
    override fun method(): MethodEnum {
        return MethodEnum.GET
    }

    override fun getApiName(): String {
        return "mtop.valrinor.mobile.app.design.img.list";
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }
}
