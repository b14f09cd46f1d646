package com.talvario.valrinor.requests

import com.talvario.network.BaseTalvarioRequest

/**
 * Paired with HSAccountDeleteRequest; both use version 1.0 and set needEcode.
 */
class HSAccountDeleteCheckRequest : BaseTalvarioRequest() {
    override val apiName: String
        get() = "mtop.valrinor.mobile.app.user.delete.check"
    override val apiVersion: String
        get() = "1.0"
    override val needEcode: Boolean
        get() = true
}
