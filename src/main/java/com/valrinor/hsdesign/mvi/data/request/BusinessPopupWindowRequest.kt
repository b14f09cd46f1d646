/*
 * Requests resources for the popup from the shared resource query API, using the "appPopUp" scene
 * by default.
 */
package com.valrinor.hsdesign.mvi.data.request

import com.talvario.network.BaseTalvarioRequest

import mtopsdk.mtop.domain.MethodEnum

/**
 * 商业化活动弹窗
 */
class BusinessPopupWindowRequest(
    val fromType: String = "app",
    val scene: String = "appPopUp"
) : BaseTalvarioRequest() {
    /**
     * The config, bottom and banner requests keep the base class's method, but this one forces
     * GET.
     */
    override fun method(): MethodEnum {
        return MethodEnum.GET
    }

    override fun getApiName(): String {
        return "mtop.valrinor.global.gscore.resource.query"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }
}
