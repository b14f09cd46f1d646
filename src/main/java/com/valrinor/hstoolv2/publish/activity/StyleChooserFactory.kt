/*
 * Builds the label list fragment for design styles inside an HSSelectorDialog, seeding it with the
 * current style label.
 */
package com.valrinor.hstoolv2.publish.activity

import androidx.fragment.app.Fragment
import com.allemex.businessimpl.common.HSSelectorDialog
import com.valrinor.hstoolv2.publish.fragment.SelectableLabelListFragment
import com.valrinor.hstoolv2.publish.model.LabelResponseBean

class StyleChooserFactory(
    private val selected: LabelResponseBean.LabelBean?,
    private val activity: WebEditActivity
) : Function1<HSSelectorDialog, Fragment> {
    override fun invoke(dialog: HSSelectorDialog): Fragment {
        // The selected label is passed to both the fragment and the callback, where it feeds the
        // analytics event.
        return SelectableLabelListFragment.newInstance("designStyler", selected, StyleChosenCallback(activity, selected, dialog))
    }
}
