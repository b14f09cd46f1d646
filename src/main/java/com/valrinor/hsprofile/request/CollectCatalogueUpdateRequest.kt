/*
 * Describes the catalogue update call with a non-null catalogue id, name and description.
 */
package com.valrinor.hsprofile.request

import com.talvario.network.BaseTalvarioRequest

class CollectCatalogueUpdateRequest(
    val catalogId: String,
    val name: String,
    val description: String
) : BaseTalvarioRequest() {
    /**
     * There is no method() override, so the base class default method applies.
     */
    override fun getApiName(): String {
        return "mtop.valrinor.mobile.app.collect.catalogue.update";
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }
}
