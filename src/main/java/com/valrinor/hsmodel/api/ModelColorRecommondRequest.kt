/*
 * Requests color recommendations for one inspiration id and its color list, with source defaulting
 * to "APP", under API version "1.0".
 */
package com.valrinor.hsmodel.api

import com.talvario.network.BaseTalvarioRequest
import mtopsdk.mtop.domain.MethodEnum

class ModelColorRecommondRequest(
    val inspirationId: String,
    val colorList: List<String>,
    val source: String = "APP"
) : BaseTalvarioRequest() {

    override fun getApiName(): String =
        "mtop.valrinor.3d.taurus.inspiration.model.color.recommond"

    override fun getApiVersion(): String =
        "1.0"

    override fun getNeedEcode(): Boolean {
        return true
    }

    /**
     * Of the requests here, only this one overrides the method, forcing GET.
     */
    override fun method(): MethodEnum {
        return MethodEnum.GET
    }

}
