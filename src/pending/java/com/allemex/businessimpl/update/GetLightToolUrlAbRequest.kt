package com.allemex.businessimpl.update

import com.talvario.network.BaseTalvarioRequest
import mtopsdk.mtop.domain.MethodEnum

/**
 * Looks up one AB value for cna via GET; scene defaults to "abRAPPToolVersion" when not passed.
 */
class GetLightToolUrlAbRequest(val cna: String, val scene:String="abRAPPToolVersion") :
    BaseTalvarioRequest() {
    override val apiName: String
        get() = "mtop.valrinor.global.gscore.ab.single"

    override val apiVersion: String
        get() = "1.0"

    override val needEcode: Boolean
        get() = true

    override fun method(): MethodEnum {
        return MethodEnum.GET
    }
    
}
