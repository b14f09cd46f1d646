/*
 * Builds the contest list fragment shown inside an HSSelectorDialog, passing on the current
 * contest id and a callback bound to that dialog.
 */
package com.valrinor.hstoolv2.publish.activity

import androidx.fragment.app.Fragment
import com.allemex.businessimpl.common.HSSelectorDialog
import com.valrinor.hstoolv2.publish.fragment.SelectableContestListFragment

class ContestChooserFactory(private val selectedId: String?, private val activity: WebEditActivity) : Function1<HSSelectorDialog, Fragment> {
    override fun invoke(dialog: HSSelectorDialog): Fragment {
        // Each call makes a new callback that holds this dialog, so it can close that dialog.
        return SelectableContestListFragment.newInstance("v5", selectedId, ContestChosenCallback(activity, dialog))
    }
}
