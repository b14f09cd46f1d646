/*
 * Describes a GET call to the gscore single A/B endpoint with ecode on, carrying scene and cna.
 * Both fields have defaults, so the constructor can run with no arguments, and cna stays "android"
 * unless the caller overrides it.
 */
package com.valrinor.hsdesigncore.request

import com.talvario.network.BaseTalvarioRequest
import mtopsdk.mtop.domain.MethodEnum

/**
 * 通用 A/B 测试
 */
class CommonAbRequest(
    val scene: String = "",
    val cna: String = "android",
) : BaseTalvarioRequest() {

    override fun method(): MethodEnum {
        return MethodEnum.GET
    }

    override fun getApiName(): String {
        return "mtop.valrinor.global.gscore.ab.single"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }
}
