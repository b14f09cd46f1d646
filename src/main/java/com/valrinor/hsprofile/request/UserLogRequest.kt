/*
 * GET request for the simple log-report API, carrying the log text and its level.
 */
package com.valrinor.hsprofile.request

import androidx.annotation.Keep
import com.talvario.network.BaseTalvarioRequest
import mtopsdk.mtop.domain.MethodEnum

@Keep
class UserLogRequest(
    val logContent: String,
    val logLevel: String = "INFO"
) : BaseTalvarioRequest() {

    override fun method(): MethodEnum {
        return MethodEnum.GET
    }

    override fun getApiName() = "mtop.valrinor.mobile.app.log.simple.report"

    override fun getApiVersion() = "1.0"

    override fun getNeedEcode() = true

}
