/*
 * Declares the API name, version 1.0 and ecode flag for the account delete call made through the
 * base request class.
 */
package com.talvario.valrinor.requests

import com.talvario.network.BaseTalvarioRequest

class HSAccountDeleteRequest : BaseTalvarioRequest() {
    override fun getApiName(): String =
        "mtop.valrinor.global.ipassport.user.delete"
    override fun getApiVersion(): String =
        "1.0"
    override fun getNeedEcode(): Boolean =
        true
}
