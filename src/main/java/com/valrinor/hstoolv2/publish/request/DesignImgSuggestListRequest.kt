/*
 * Describes the suggested-image list call for one design, version 1.0 with needEcode on; method()
 * is not overridden, so the base class's HTTP method applies.
 */
package com.valrinor.hstoolv2.publish.request

import androidx.annotation.Keep
import com.talvario.network.BaseTalvarioRequest

@Keep
class DesignImgSuggestListRequest(
    var designId: String
) : BaseTalvarioRequest() {

    override fun getApiName(): String {
        return "mtop.valrinor.mobile.app.design.img.suggest.list"
    }

    override fun getNeedEcode() = true

    override fun getApiVersion() = "1.0"
}
