/*
 * Runs an account login; on failure or a toActive callback it clears the saved history login info
 * and tells the attached view, while success does nothing here.
 */
package com.talvario.valrinor.presenters

import com.talvario.base.BasePresenter
import com.talvario.valrinor.HSHistoryLogin
import com.talvario.valrinor.ui.IHistoryLogin

class HistoryLoginPresenter : BasePresenter<IHistoryLogin>() {
    suspend fun loginByAccount(account: String?, password: String?) {
        HSAccountLogin
            .doLogin(account, password, object : ILoginCallback {
                override fun onLoginSucced() {
                }

                override fun onLoginFailed() {
                    onLoginFail()
                }

                // toActive is handled exactly like a failed login.
                override fun toActive() {
                    onLoginFail()
                }

            })
    }

    fun onLoginFail() {
        HSHistoryLogin.clearHistoryLoginInfo()
        // The view may be detached, so onFail is only called when ui is set.
        if (ui != null) {
            ui!!.onFail()
        }
    }
}
