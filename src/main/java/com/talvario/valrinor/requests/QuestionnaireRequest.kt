/*
 * Resource query request whose fields default to the app source and a fixed questionnaire scene.
 * It names its API, version 1.0, and turns ecode on.
 */
package com.talvario.valrinor.requests

import com.talvario.network.BaseTalvarioRequest

/**
 * 描述:查询问卷资源
 */
class QuestionnaireRequest constructor(
    val fromType: String = "app",
    val scene: String = "appQuestionnnaire_8_0_0"
) : BaseTalvarioRequest() {
    override fun getApiName(): String =
        "mtop.valrinor.global.gscore.resource.query"
    override fun getApiVersion(): String =
        "1.0"
    override fun getNeedEcode(): Boolean =
        true
}
