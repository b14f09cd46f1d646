/*
 * Describes a GET call to the design feature API with ecode off. designId, isFeature and caseFrom
 * have no defaults, so every caller must supply all three.
 */
package com.valrinor.hsdesigncore.request

import com.talvario.network.BaseTalvarioRequest
import mtopsdk.mtop.domain.MethodEnum

/**
 * 精选设计
 */
class DesignFeatureRequest(
    val designId: String,
    val isFeature: Boolean,
    val caseFrom: Int,
) : BaseTalvarioRequest() {

    override fun method(): MethodEnum {
        return MethodEnum.GET
    }

    override fun getApiName(): String {
        return "mtop.valrinor.mobile.app.design.feature"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return false
    }
}
