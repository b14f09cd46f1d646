/*
 * Runs account deletion from the UI: unRegisterCheck asks the server whether deletion is allowed,
 * and unRegister performs it, then clears local login state and restarts navigation. Both keep the
 * loading dialog up during the request and report failure as false instead of throwing.
 */
package com.talvario.valrinor

import com.allemex.businessimpl.widget.HSConfirmDialog
import com.allemex.businessimpl.widget.HSLoadingDialog
import com.allemex.businessimpl.widget.HSToast
import com.talvario.android.common.stringRes
import com.talvario.android.network.sendRaw
import com.talvario.base.utils.ActivityHelper
import com.talvario.valrinor.requests.HSAccountDeleteCheckRequest
import com.talvario.valrinor.requests.HSAccountDeleteRequest
import com.talvario.network.exception.TalvarioRemoteException
import com.talvario.utils.NavUtils
import com.taobao.hsresource.R

object HSAccountDelete {
    suspend fun unRegisterCheck(): Boolean {
        HSLoadingDialog.show()
        var isSuccess = false
        try {
            val response = HSAccountDeleteCheckRequest().sendRaw()
            isSuccess = response.isApiSuccess
        } catch (throwable: Throwable) {
            // A subscription error code opens the subscription tip dialog; any other failure shows
            // a generic server error toast, and both leave the result false.
            if (throwable is TalvarioRemoteException &&
                    throwable.code == "FAIL_BIZ_USER_IS_IN_SUBSCRIPTION") {
                showSubscriptionTipDialog()
            } else {
                HSToast.showShort(R.string.common_error_server_wrong_try_again)
            }
        }
        HSLoadingDialog.hide()
        return isSuccess
    }

    /**
     * The dialog is built on whichever activity is current at call time.
     */
    fun showSubscriptionTipDialog() {
        HSConfirmDialog.Builder()
                .setTitle(stringRes(R.string.hs_cancle_subcribe))
                .setMessage(stringRes(R.string.hs_cancel_subcribe_desc))
                .setConfirmText(stringRes(R.string.hs_account_go_store))
                .setOnConfirm {
                }
                .setOnCancel {

                }
                .build(ActivityHelper.getCurrentActivity())
                .show()
    }


    suspend fun unRegister(): Boolean {
        HSLoadingDialog.show()
        try {
            HSAccountDeleteRequest().sendRaw()
            // Local history and logout run only after the request returned without throwing, so a
            // failed deletion leaves the session in place.
            HSHistoryLogin.clearHistoryLoginInfo()
            HSLogin.getInstance().logout()
            // The activity is captured before finishAll so the index route can still be launched
            // from it; with no current activity the method still returns true without navigating.
            ActivityHelper.getCurrentActivity()?.let {
                ActivityHelper.finishAll()
                NavUtils.nav(it, "designapp://m.designapp.example/index?needLogin=true", "tab","community")
            }
            return true
        } catch (throwable: Throwable) {
            return false
        } finally {
            HSLoadingDialog.hide()
        }
    }
}
