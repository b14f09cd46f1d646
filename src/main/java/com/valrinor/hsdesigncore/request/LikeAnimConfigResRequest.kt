/*
 * Describes a GET call to the shared gscore resource-query API, with defaults that select the
 * like-animation config. Unlike the other resource requests here, fromType defaults to "website"
 * instead of "app".
 */
package com.valrinor.hsdesigncore.request

import com.talvario.network.BaseTalvarioRequest
import mtopsdk.mtop.domain.MethodEnum

/**
 * 点赞 动画配置文件资源
 */
class LikeAnimConfigResRequest(
    val fromType: String = "website",
    val scene: String = "appSocialLikes",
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
