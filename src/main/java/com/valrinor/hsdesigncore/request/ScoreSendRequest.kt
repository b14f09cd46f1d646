/*
 * Asks the gscore API to grant points once a share task is done. bizId is required, source and
 * actionType default to a contest-with-design share, and method() comes from the base class.
 */
package com.valrinor.hsdesigncore.request

import com.talvario.network.BaseTalvarioRequest

/**
 * 分享完成任务发放积分
 */
class ScoreSendRequest(
    val bizId: String,
    val source: String = "share",
    val actionType: String = "shareContestWithDesign",
) : BaseTalvarioRequest() {

    override fun getApiName(): String {
        return "mtop.valrinor.global.gscore.score.send"
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return false
    }
}
