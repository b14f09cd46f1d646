/*
 * Handles a style picked in the selector dialog: closes it, hands the choice to chooseStyle on the
 * activity's view model, then logs a click_style event.
 */
package com.valrinor.hstoolv2.publish.activity

import com.allemex.businessimpl.common.HSSelectorDialog
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hstoolv2.publish.model.LabelResponseBean

class StyleChosenCallback(
    private val activity: WebEditActivity,
    private val selected: LabelResponseBean.LabelBean?,
    private val dialog: HSSelectorDialog
) : Function1<LabelResponseBean.LabelBean?, Unit> {
    override fun invoke(it: LabelResponseBean.LabelBean?) {
        if (it != null) {
            dialog.dismiss()
        }
        activity.viewModel.changeAfterLoad()
        activity.viewModel.chooseStyle(it)
        // Null choices skip tracking, so only a real pick sends its tag_id.
        if (it != null) {
            AnalyticsUtils.getInstance().trackClickEvent("post", "click_style", mapOf("tag_id" to it.id))
        }
    }
}
