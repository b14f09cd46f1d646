/*
 * Requests model info for one package id under version "2.0"; ModelListV2Request sends the same
 * API name at "1.0".
 */
package com.valrinor.hsmodel.api

import com.talvario.network.BaseTalvarioRequest

class ModelList2Request(val modelPackageId: String) : BaseTalvarioRequest() {
    val sceneType: String = "APP"
    override fun getApiName(): String =
        "mtop.valrinor.global.mobile.model.info.get"
    override fun getApiVersion(): String =
        "2.0"
    override fun getNeedEcode(): Boolean {
        return true
    }

}
