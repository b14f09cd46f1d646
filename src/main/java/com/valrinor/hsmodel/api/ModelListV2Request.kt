/*
 * Requests model info for one package id at version "1.0"; ModelList2Request sends the same API
 * name at "2.0".
 */
package com.valrinor.hsmodel.api

import com.talvario.network.BaseTalvarioRequest

class ModelListV2Request(val modelPackageId: String) : BaseTalvarioRequest() {
    val sceneType: String = "APP"
    override fun getApiName(): String =
        "mtop.valrinor.global.mobile.model.info.get"
    override fun getApiVersion(): String =
        "1.0"
    override fun getNeedEcode(): Boolean {
        return true
    }
}
