/*
 * Paged GET request for a user's profile designs, carrying draft, video-scene and publish-scene
 * flags beside the page values.
 */
package com.valrinor.hsprofile.request

import com.allemex.businessimpl.common.HSClientInfo
import com.talvario.network.BaseTalvarioRequest
import mtopsdk.mtop.domain.MethodEnum

class UserDesignWorkRequest(
    val queryUid: String,
    val pageSize: Int = 20,
    val pageNo: Int = 1,
    val source: List<Int> = listOf(2, 4),
    val clientInfo: String = HSClientInfo.get(),
    val isDraft: Boolean = false,
    val videoScene: Boolean,
    val disableHashTagId: String?,
    val publishScene: Boolean = false
) : BaseTalvarioRequest() {

    override fun method(): MethodEnum {
        return MethodEnum.GET
    }

    override fun getApiName() = "mtop.valrinor.mobile.app.user.profile.design.get"

    override fun getApiVersion() = "1.0"

    override fun getNeedEcode() = true

}
