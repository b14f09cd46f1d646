/*
 * Describes a parameterless GET call to the self medal list API, version 1.0; unlike the limit
 * variant, it carries no user id or limit.
 */
package com.valrinor.hsprofile.request

import com.talvario.network.BaseTalvarioRequest

import mtopsdk.mtop.domain.MethodEnum

/**
 * Request: GET. 我的勋章列表。
 */
class GetMedalListSelfRequest : BaseTalvarioRequest() {
    override fun method(): MethodEnum = MethodEnum.GET

    override fun getApiName(): String = "mtop.valrinor.mobile.app.medal.list.self"

    override fun getApiVersion(): String = "1.0"

    override fun getNeedEcode(): Boolean = true
}
