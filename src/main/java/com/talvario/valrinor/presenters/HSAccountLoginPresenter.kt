/*
 * Presenter for HSAccountLoginUI that sends a forgotten-password request and forwards login to
 * HSAccountLogin, passing its UI as the login callback.
 */
package com.talvario.valrinor.presenters

import com.allemex.businessimpl.common.HSRemoteExceptionHandler
import com.talvario.android.network.sendRaw
import com.talvario.base.BasePresenter
import com.talvario.valrinor.beans.HSForgetPasswordVO
import com.talvario.valrinor.requests.HSForgetPasswordRequest
import com.talvario.valrinor.ui.HSAccountLoginUI
import com.talvario.network.interf.IMtopResponse

class HSAccountLoginPresenter : BasePresenter<HSAccountLoginUI>() {

    /**
     * Success needs both non-null data and isApiSuccess; otherwise onResetPwdFailed receives an
     * empty message. A thrown failure goes only to HSRemoteExceptionHandler with a null callback,
     * so the UI then gets neither reset callback.
     */
    suspend fun doForgetPassword(forgetPasswordVO: HSForgetPasswordVO) {
        val request = HSForgetPasswordRequest().apply {
            email = forgetPasswordVO.email
        }
        runCatching {
            val response = request.sendRaw()
            if (response.data != null && response.isApiSuccess) {
                ui.onResetPwdSucceed()
            } else {
                ui.onResetPwdFailed("")
            }
        }.onFailure { throwable ->
            HSRemoteExceptionHandler.getInstance()
                .handleException(throwable, null)
        }
    }

    /**
     * The UI object serves as the ILoginCallback, so login results and toActive are delivered to
     * the same view.
     */
    suspend fun doLogin(account: String?, password: String?) {
        HSAccountLogin.doLogin(account, password, ui)
    }

    companion object

}
