/*
 * Describes a parameterless GET call to the user medal polling API, version 1.0; it has no fields,
 * so every instance is identical.
 */
package com.valrinor.hsprofile.request

import com.talvario.network.BaseTalvarioRequest

import mtopsdk.mtop.domain.MethodEnum

/**
 * Request: GET. 用户勋章轮询。
 */
class MedalUserPollingRequest : BaseTalvarioRequest() {
    override fun method(): MethodEnum = MethodEnum.GET

    override fun getApiName(): String = "mtop.valrinor.mobile.app.medal.user.polling"

    override fun getApiVersion(): String = "1.0"

    override fun getNeedEcode(): Boolean = true
}
