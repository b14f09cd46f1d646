/*
 * Defines a paged GET query of score records at version 1.0 with getNeedEcode true; pageIndex is
 * required and pageSize defaults to 20, with no range check on either.
 */
package com.valrinor.hsdesign.model.request

import com.talvario.network.BaseTalvarioRequest

import mtopsdk.mtop.domain.MethodEnum

class RecordPageListRequest(
    val pageIndex: Int,
    val pageSize: Int = 20
) : BaseTalvarioRequest() {
    override fun getApiName(): String {
        return "mtop.valrinor.global.gscore.app.score.recordpagelist"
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
