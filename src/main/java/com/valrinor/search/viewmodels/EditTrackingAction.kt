/*
 * Sends a profile edit-click analytics event carrying the design's tool version when the content
 * is the user's own, and does nothing otherwise.
 */
package com.valrinor.search.viewmodels

import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsdesignapi.model.DesignBean

internal class EditTrackingAction(
        private val isMine: Boolean,
        private val designBean: Any
) : () -> Unit {
    override fun invoke() {
        if (isMine) {
            AnalyticsUtils.getInstance().trackClickEvent(
                    "profile_self",
                    "click_edit",
                    mapOf("tool_version" to (designBean as DesignBean).toolVersion)
            )
        }
    }
}
