/*
 * Request for the has-drafts design API, version 1.0, overriding only the name, version and ecode
 * flag.
 */
package com.valrinor.hsprofile.request

import com.allemex.businessimpl.common.HSClientInfo
import com.talvario.network.BaseTalvarioRequest

class UserDesignHasDraftsRequest(
    val clientInfo: String = HSClientInfo.get(),
) : BaseTalvarioRequest() {

    override fun getApiName() = "mtop.valrinor.mobile.app.design.has.drafts.get"

    override fun getApiVersion() = "1.0"

    override fun getNeedEcode() = true

}
