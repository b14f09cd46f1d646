/*
 * Logs an "at_over" click with the picked user's umsId, then adds that user as a mention in the
 * description field.
 */
package com.valrinor.hstoolv2.publish.activity

import com.allemex.businessimpl.common.bean.AtUserSearchData
import com.allemex.businessimpl.track.firebase.AnalyticsUtils

class AtUserSelectedHandler(private val activity: PublishActivity) : (AtUserSearchData) -> Unit {
    override fun invoke(user: AtUserSearchData) {
        AnalyticsUtils.getInstance().trackClickEvent(
            "post",
            "at_over",
            mapOf("mention_id" to user.umsId)
        )
        // Null name parts become empty, so firstName "Ann" with no lastName gives "Ann ".
        activity.binding.etDesc.addAT(
            user.umsId,
            "${user.firstName.orEmpty()} ${user.lastName.orEmpty()}",
            user.valrinorId
        )
    }
}
