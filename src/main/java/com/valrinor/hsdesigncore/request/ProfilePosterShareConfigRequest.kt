/*
 * Queries the profile-page share poster resources through the shared gscore resource-query API,
 * with scene set by default. Like PosterShareConfigRequest, it leaves method() to the base class.
 */
package com.valrinor.hsdesigncore.request

import com.talvario.network.BaseTalvarioRequest

/**
 * 个人主页 分享海报资源位
 */
class ProfilePosterShareConfigRequest(
    val fromType: String = "app",
    val scene: String = "posterImageProfileConfig",
) : BaseTalvarioRequest() {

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
