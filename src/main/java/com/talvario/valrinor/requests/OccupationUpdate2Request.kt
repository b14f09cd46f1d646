/*
 * Request that carries the caller's purposes string as a field and names the occupation update2
 * API, version 1.0, with ecode turned on.
 */
package com.talvario.valrinor.requests

import com.talvario.network.BaseTalvarioRequest

/**
 * 描述:提交问卷结果到服务器
 */
class OccupationUpdate2Request constructor(val purposes: String) :
    BaseTalvarioRequest() {
    override fun getApiName(): String =
        "mtop.valrinor.global.ipassport.user.occupation.update2"
    override fun getApiVersion(): String =
        "1.0"
    override fun getNeedEcode(): Boolean =
        true
}
