package com.valrinor.hstoolv1.contribution

import androidx.annotation.Keep
import com.talvario.network.BaseTalvarioRequest

/**
 * Enters a design into a contest. caseFrom tells where the entry was started from.
 */
@Keep
class ToolV1ContributionRequest(
    val contestId: String,
    val designIds: String,
    val caseFrom: Int
) : BaseTalvarioRequest() {
    override fun getApiName(): String {
        return "mtop.valrinor.mobile.app.contest.design.submit"
    }

    override fun getNeedEcode() = true

    override fun getApiVersion() = "1.0"
}
