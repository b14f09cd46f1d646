/*
 * Describes a paged call for ongoing contests, filtered by a list of tool versions, at version 1.0
 * with needEcode on.
 */
package com.valrinor.hstoolv2.publish.request

import androidx.annotation.Keep
import com.talvario.network.BaseTalvarioRequest

@Keep
class SelectableContestListRequest(
    val pageNo: Int,
    val toolVersion: List<String>
) : BaseTalvarioRequest() {
    override fun getApiName(): String {
        return "mtop.valrinor.mobile.app.contest.going.list"
    }

    override fun getNeedEcode() = true

    override fun getApiVersion() = "1.0"

    /**
     * pageSize is not a constructor parameter and starts at 20, so it can only be changed after
     * construction.
     */
    var pageSize: Int = 20
}
