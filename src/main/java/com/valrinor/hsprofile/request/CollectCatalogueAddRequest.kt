/*
 * Builds a request that adds a collection catalogue with a name and description. It does not
 * override method(), so the base class default applies.
 */
package com.valrinor.hsprofile.request

import com.talvario.network.BaseTalvarioRequest

class CollectCatalogueAddRequest(val name: String, val description: String) : BaseTalvarioRequest() {


    override fun getApiName(): String {
        return "mtop.valrinor.mobile.app.collect.catalogue.add"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }
}
