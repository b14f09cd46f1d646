/*
 * Declares a GET request to the template detail API at version 1.0, carrying the template id, with
 * getNeedEcode returning true.
 */
package com.valrinor.hsmodel.api

import com.talvario.network.BaseTalvarioRequest
import mtopsdk.mtop.domain.MethodEnum

class TemplateDetailRequest(val templateId: String) : BaseTalvarioRequest() {

    override fun getApiName(): String =
        "mtop.valrinor.gemini.template.detail"

    override fun getApiVersion(): String =
        "1.0"

    override fun method(): MethodEnum = MethodEnum.GET

    override fun getNeedEcode(): Boolean =
        true

}
