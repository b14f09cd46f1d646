package com.valrinor.hsmodel.api

import com.talvario.network.BaseTalvarioRequest

/**
 * With no argument, this asks for the APP_CHOSEN package type; pass another type to override it.
 */
class ModelCollectionsRequest(val packageType: String = "APP_CHOSEN") : BaseTalvarioRequest() {

    override val apiName: String
        get() = "mtop.valrinor.mobile.model.package.get"

    override val apiVersion: String
        get() = "1.0"

    override fun getNeedEcode(): Boolean {
        return true
    }

}
