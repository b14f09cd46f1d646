/*
 * Describes a GET call to the shared gscore resource-query API, whose default scene selects the
 * publish-page topic config. It differs from AppHomeNavBarIconResRequest only in that default
 * scene.
 */
package com.valrinor.hsdesigncore.request

import com.talvario.network.BaseTalvarioRequest
import mtopsdk.mtop.domain.MethodEnum

/**
 * 发表页相关配置
 */
class PublishConfigResRequest(
    val fromType: String = "app",
    val scene: String = "appPublishTopicConfig",
) : BaseTalvarioRequest() {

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
