package com.talvario.valrinor.requests

import com.talvario.network.BaseTalvarioRequest

/**
 * No fields of its own; only API name, version and needEcode are set.
 */
class HSAccountDeleteRequest : BaseTalvarioRequest() {
    override val apiName: String
        get() = "mtop.valrinor.global.ipassport.user.delete"
    override val apiVersion: String
        get() = "1.0"
    override val needEcode: Boolean
        get() = true
}
