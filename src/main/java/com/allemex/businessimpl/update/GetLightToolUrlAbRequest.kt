/*
 * Describes a GET call to a fixed API name at version 1.0 with getNeedEcode set to true, carrying
 * cna and scene, where scene has a default.
 */
package com.allemex.businessimpl.update

import com.talvario.network.BaseTalvarioRequest
import mtopsdk.mtop.domain.MethodEnum

class GetLightToolUrlAbRequest(val cna: String, val scene:String="abRAPPToolVersion") :
    BaseTalvarioRequest() {
    override fun getApiName(): String = "mtop.valrinor.global.gscore.ab.single"

    override fun getApiVersion(): String = "1.0"

    override fun getNeedEcode(): Boolean = true

    override fun method(): MethodEnum {
        return MethodEnum.GET
    }
    
}
