/*
 * Reacts to a style pick from a selector dialog and is used as a function value that takes a
 * nullable label. A real pick closes the dialog, every pick reaches the activity's view model, and
 * only a real pick is logged.
 */
package com.valrinor.hstoolv2.publish.activity

import com.allemex.businessimpl.common.HSSelectorDialog
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hstoolv2.publish.model.LabelResponseBean

class StyleChosenHandler(
    private val activity: PublishActivity,
    private val selected: LabelResponseBean.LabelBean?,
    private val dialog: HSSelectorDialog
) : (LabelResponseBean.LabelBean?) -> Unit {
    override fun invoke(bean: LabelResponseBean.LabelBean?) {
        val chosen = bean
        if (chosen != null) {
            // A null pick keeps the dialog open.
            dialog.dismiss()
        }
        // This call runs before chooseStyle for every pick, null included.
        activity.viewModel.changeAfterLoad()
        activity.viewModel.chooseStyle(bean)
        // No click event is sent for a null pick.
        bean?.let {
            AnalyticsUtils.getInstance().trackClickEvent(
                "post",
                "click_style",
                mapOf("tag_id" to it.id)
            )
        }
    }
}
