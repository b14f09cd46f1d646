/*
 * Defines a remote request by API name and version "1.0"; its package type defaults to
 * "APP_CHOSEN" when callers pass none.
 */
package com.valrinor.hsmodel.api

import com.talvario.network.BaseTalvarioRequest

class ModelCollectionsRequest(val packageType: String = "APP_CHOSEN") : BaseTalvarioRequest() {

    override fun getApiName(): String =
        "mtop.valrinor.mobile.model.package.get"

    override fun getApiVersion(): String =
        "1.0"

    override fun getNeedEcode(): Boolean {
        return true
    }

}
