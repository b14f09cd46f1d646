/*
 * Describes the selectable label list call for a list of biz types, version 1.0 with needEcode on;
 * method() is not overridden, so the base class's HTTP method applies.
 */
package com.valrinor.hstoolv2.publish.request

import androidx.annotation.Keep
import com.talvario.network.BaseTalvarioRequest

@Keep
class SelectableTagListRequest(
    val bizType: List<String>
) : BaseTalvarioRequest() {
    override fun getApiName(): String {
        return "mtop.valrinor.mobile.app.lable.list"
    }

    override fun getNeedEcode() = true

    override fun getApiVersion() = "1.0"
}
