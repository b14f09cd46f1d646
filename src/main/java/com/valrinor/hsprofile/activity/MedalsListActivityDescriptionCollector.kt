/*
 * Renders each non-null emitted HTML string into two description views using compact HTML parsing,
 * then reveals one of two sections depending on whether the view model reports a guest viewer.
 */
package com.valrinor.hsprofile.activity

import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import com.valrinor.hsdesigncore.utils.setTextViewStyles
import kotlinx.coroutines.flow.FlowCollector

class MedalsListActivityDescriptionCollector (private val activity: MedalsListActivity) : FlowCollector<String?>{
    override suspend fun emit(value: String?) {
        value?.let {
            activity.binding.tvBadgeSystemDescription.text =
                HtmlCompat.fromHtml(
                    it,
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            activity.binding.tvMedelDescription.text =
                HtmlCompat.fromHtml(
                    it,
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )

            // Guests get only the user row. Other viewers get the star, the styled badge-system
            // title and the badge-system description filled above. A null emission leaves every
            // view's text and visibility untouched.
            if (activity.viewModel.isGuest) {
                activity.binding.llUser.isVisible = true
            } else {
                activity.binding.ivStar.isVisible = true
                activity.binding.tvBadgeSystem.isVisible = true
                activity.binding.tvBadgeSystem.setTextViewStyles(
                    "#EEEEEE",
                    "#FFD469",
                    "#FF9331"
                )
                activity.binding.tvBadgeSystemDescription.isVisible = true
            }
        }
    }
}
