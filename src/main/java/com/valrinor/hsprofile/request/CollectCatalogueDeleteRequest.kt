/*
 * Builds a request that deletes the catalogue identified by catalogId. Like the add request, it
 * leaves method() to the base class default.
 */
package com.valrinor.hsprofile.request

import com.talvario.network.BaseTalvarioRequest

class CollectCatalogueDeleteRequest(val catalogId: String) : BaseTalvarioRequest() {


    override fun getApiName(): String {
        return "mtop.valrinor.mobile.app.collect.catalogue.delete"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }
}
