/*
 * Builds the style list fragment shown inside the selector dialog, keyed by "designStyler" and
 * preselecting the current label.
 */
package com.valrinor.hstoolv2.publish.activity

import androidx.fragment.app.Fragment
import com.allemex.businessimpl.common.HSSelectorDialog
import com.valrinor.hstoolv2.publish.fragment.SelectableLabelListFragment
import com.valrinor.hstoolv2.publish.model.LabelResponseBean

class StyleSelectorProvider(
    private val selected: LabelResponseBean.LabelBean?,
    private val activity: PublishActivity
) : (HSSelectorDialog) -> Fragment {
    override fun invoke(dialog: HSSelectorDialog): Fragment {
        // The handler is given this same dialog so that picking a label can dismiss it; a new one
        // is made on each invoke.
        return SelectableLabelListFragment.newInstance(
            "designStyler",
            selected,
            StyleChosenHandler(
                activity,
                selected,
                dialog
            )
        )
    }
}
