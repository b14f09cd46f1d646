/*
 * Reacts to a contest choice by calling the view model in order: changeAfterLoad, then
 * updateContestInfo with the choice, then checkIfCanPublish.
 */
package com.valrinor.hstoolv2.publish.activity

import com.alibaba.fastjson.JSONObject
import com.allemex.businessimpl.common.HSSelectorDialog

class ContestChosenCallback(
    private val activity: WebEditActivity,
    private val dialog: HSSelectorDialog
) : Function1<JSONObject?, Unit> {
    override fun invoke(it: JSONObject?) {
        activity.viewModel.changeAfterLoad()
        // A null result leaves the dialog open, but it is still passed to updateContestInfo below.
        if (it != null) {
            dialog.dismissAllowingStateLoss()
        }
        activity.viewModel.updateContestInfo(it)
        activity.viewModel.checkIfCanPublish()
    }
}
