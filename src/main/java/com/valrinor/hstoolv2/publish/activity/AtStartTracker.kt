/*
 * Reports a "post" / "at_start" click to analytics, with no extra parameters, when invoked.
 */
package com.valrinor.hstoolv2.publish.activity

import com.allemex.businessimpl.track.firebase.AnalyticsUtils

object AtStartTracker : () -> Unit {
    override fun invoke() {
        AnalyticsUtils.getInstance().trackClickEvent("post", "at_start", null)
    }
}
