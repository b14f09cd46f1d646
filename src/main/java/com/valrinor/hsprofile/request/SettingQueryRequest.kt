/*
 * Describes a GET call to the setting query API, version 1.0, for a single user.
 */
package com.valrinor.hsprofile.request

import com.talvario.network.BaseTalvarioRequest

import mtopsdk.mtop.domain.MethodEnum

/**
 * 查询用户设置。
 */
class SettingQueryRequest(
    queryUserId: String,
) : BaseTalvarioRequest() {
    /**
     * The constructor id is kept only inside this one-element list, so "42" becomes ["42"].
     */
    val queryUserIdList: List<String> = listOf(queryUserId)

    override fun method(): MethodEnum = MethodEnum.GET

    override fun getApiName(): String = "mtop.valrinor.mobile.app.setting.query"

    override fun getApiVersion(): String = "1.0"

    override fun getNeedEcode(): Boolean = true
}
