/*
 * Shows the activity's render tip view for true and removes it from layout (GONE) for false.
 */
package com.valrinor.hstoolv2.publish.activity

import android.view.View

class RenderTipVisibilitySetter(
    private val activity: WebEditActivity
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        activity.binding.tvRenderTip.visibility = if (it) View.VISIBLE else View.GONE
    }
}
