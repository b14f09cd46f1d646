package com.talvario.valrinor.requests

import com.talvario.network.BaseTalvarioRequest

/**
 * 描述:提交问卷结果到服务器
 */
class OccupationUpdate2Request constructor(val purposes: String) :
    BaseTalvarioRequest() {
    /**
     * purposes is sent as one String; the request holds no other field.
     */
    override val apiName: String
        get() = "mtop.valrinor.global.ipassport.user.occupation.update2"
    override val apiVersion: String
        get() = "1.0"
    override val needEcode: Boolean
        get() = true
}
