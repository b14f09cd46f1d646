/*
 * Describes a GET call to the label list API at version 1.0, with a list of business types as its
 * parameter.
 */
package com.valrinor.search.model

import androidx.annotation.Keep
import com.talvario.network.BaseTalvarioRequest
import mtopsdk.mtop.domain.MethodEnum

@Keep
class HSLabelListRequest(
    val bizType: List<String>
) : BaseTalvarioRequest() {
    override fun method(): MethodEnum = MethodEnum.GET

    override fun getApiName(): String = "mtop.valrinor.mobile.app.lable.list"

    override fun getApiVersion(): String = "1.0"

    override fun getNeedEcode(): Boolean = true
}
