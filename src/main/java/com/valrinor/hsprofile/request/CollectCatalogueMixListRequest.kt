/*
 * Describes a GET call for a user's mixed catalogue list, giving BaseTalvarioRequest its API name,
 * version 1.0 and getNeedEcode true.
 */
package com.valrinor.hsprofile.request

import androidx.annotation.Keep

import com.talvario.network.BaseTalvarioRequest

import mtopsdk.mtop.domain.MethodEnum

/**
 * Keep stops code shrinking from removing or renaming the class. pageNum and pageNo both start at
 * 1, and itemLimit defaults to 10.
 */
@Keep
class CollectCatalogueMixListRequest(
    val queryUid:String?, val itemLimit: Int = 10,
    var pageNum: Int? = 1, var pageNo: Int? = 1, var pageSize: Int? = 20
) : BaseTalvarioRequest() {
    override fun method(): MethodEnum {
        return MethodEnum.GET
    }

    override fun getApiName(): String {
        return "mtop.valrinor.mobile.app.collect.catalogue.mix.list";
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }
}
