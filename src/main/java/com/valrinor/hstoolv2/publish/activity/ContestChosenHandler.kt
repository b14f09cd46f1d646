/*
 * Applies a contest picked in the selector to the view model, then rechecks whether publishing is
 * allowed.
 */
package com.valrinor.hstoolv2.publish.activity

import com.alibaba.fastjson.JSONObject
import com.allemex.businessimpl.common.HSSelectorDialog

class ContestChosenHandler(
    private val activity: PublishActivity,
    private val dialog: HSSelectorDialog
) : (JSONObject?) -> Unit {
    override fun invoke(contest: JSONObject?) {
        activity.viewModel.changeAfterLoad()
        // The dialog closes only for a real choice; a null contest is still stored.
        if (contest != null) {
            dialog.dismissAllowingStateLoss()
        }
        activity.viewModel.updateContestInfo(contest)
        activity.viewModel.checkIfCanPublish()
    }
}
