/*
 * Describes a call to the setting save API, version 1.0, that sends the settings as one JSON
 * string and is declared GET, like the query request.
 */
package com.valrinor.hsprofile.request

import com.talvario.network.BaseTalvarioRequest

import mtopsdk.mtop.domain.MethodEnum

/** 保存设置。 */
class SettingSaveRequest(
    val settingJson: String,
) : BaseTalvarioRequest() {
    override fun method(): MethodEnum = MethodEnum.GET

    override fun getApiName(): String = "mtop.valrinor.mobile.app.setting.save"

    override fun getApiVersion(): String = "1.0"

    override fun getNeedEcode(): Boolean = true
}
