/*
 * Describes the design save call on the v4 API name, version 1.0 with needEcode on; method() is
 * not overridden, so the base class's HTTP method applies.
 */
package com.valrinor.hstoolv2.publish.request

import androidx.annotation.Keep
import com.talvario.network.BaseTalvarioRequest

@Keep
class DesignSaveRequest(
    var id: String?,
    var resultImageUrl: String?,
    val modelCount: Int?,
    var contestId: String?,
    val roomId: String?,
    val shootId: String?,
    val jsonUrl: String?,
    val toolVersion: String?,
) : BaseTalvarioRequest() {

    override fun getApiName(): String {
        return "mtop.valrinor.mobile.app.design.save.v4"
    }

    override fun getNeedEcode() = true

    override fun getApiVersion() = "1.0"
}
