package com.valrinor.hsdesign.utils

import com.valrinor.hsdesign.DesignFragment

/**
 * Starts the design tab's guide decision once the fragment's view has been laid out. Business
 * popups stay quiet meanwhile; the decision lets them update again when it shows no guide.
 */
object DesignGuiderHelper {

    fun trigger(fragment: DesignFragment, onReady: () -> Unit) {
        HSBusinessPopupWindowHelper.canUpdate = false
        val view = fragment.view
        if (view == null) {
            onReady()
            return
        }
        // A fragment removed before the first layout pass makes no decision.
        view.post {
            if (fragment.isAdded) onReady() else HSBusinessPopupWindowHelper.canUpdate = true
        }
    }
}
