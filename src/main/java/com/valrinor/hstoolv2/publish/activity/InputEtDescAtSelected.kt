/*
 * When a user is picked for an @mention, tracks it with the user's umsId and inserts the mention,
 * joining the first and last name with a space even when one of them is missing.
 */
package com.valrinor.hstoolv2.publish.activity

import com.allemex.businessimpl.common.bean.AtUserSearchData

/**
 * input @名字已选中
 */
internal class InputEtDescAtSelected(
    private val activity: ChatPublishActivity
) : Function1<AtUserSearchData, Unit> {
    override fun invoke(data: AtUserSearchData) {
        activity.trackEvent("at_over", data.umsId)
        activity.binding.etDesc.addAT(
            data.umsId,
            (data.firstName ?: "") + " " + (data.lastName ?: ""),
            data.valrinorId
        )
    }
}
