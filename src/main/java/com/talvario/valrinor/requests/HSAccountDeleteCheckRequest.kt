/*
 * Declares the API name, version 1.0 and ecode flag for the account delete check call made through
 * the base request class.
 */
package com.talvario.valrinor.requests

import com.talvario.network.BaseTalvarioRequest

class HSAccountDeleteCheckRequest : BaseTalvarioRequest() {
    override fun getApiName(): String =
        "mtop.valrinor.mobile.app.user.delete.check"
    override fun getApiVersion(): String =
        "1.0"
    override fun getNeedEcode(): Boolean =
        true
}
