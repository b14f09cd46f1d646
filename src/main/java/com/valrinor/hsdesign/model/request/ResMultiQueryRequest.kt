/*
 * Defines a GET multi-resource query at version 1.0 with getNeedEcode true; the three scenes are a
 * fixed read-only list built for each instance, which callers cannot replace.
 */
package com.valrinor.hsdesign.model.request

import com.talvario.network.BaseTalvarioRequest

import mtopsdk.mtop.domain.MethodEnum

class ResMultiQueryRequest : BaseTalvarioRequest() {
    val scenes = listOf("appHomeHeader", "appHome", "appHomeBottom")
    override fun getApiName(): String {
        return "mtop.valrinor.global.gscore.resource.multi.query"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun method(): MethodEnum {
        return MethodEnum.GET
    }

    override fun getNeedEcode(): Boolean {
        return true
    }
}
