/*
 * Signs a user in and stores the resulting session, either from an email and password sent to the
 * server or from the sid, expiry, user id and email already held by DesignerLogin. Both paths fill
 * an HSSessionInfoBean, pass it to HSSessionManager.updateUserInfo, send the login-succeeded
 * broadcast and report the outcome through ILoginCallback. The email path is a suspend function
 * that shows a loading dialog for the whole request and maps server error codes to toasts, an
 * activation step or a failure callback.
 */
package com.talvario.valrinor.presenters

import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.common.HSRemoteExceptionHandler
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.allemex.businessimpl.widget.HSLoadingDialog
import com.allemex.businessimpl.widget.HSToast
import com.talvario.android.network.sendRaw
import com.talvario.appinfo.AppGlobals
import com.talvario.commonview.CommonWidgetManager
import com.talvario.designerlogin.DesignerLogin
import com.talvario.valrinor.HSSessionManager
import com.talvario.valrinor.beans.HSAccountLoginBean
import com.talvario.valrinor.beans.HSSessionInfoBean
import com.talvario.valrinor.requests.HSAccountLoginRequest
import com.talvario.valrinor.utils.HSLoginBroadcastUtil
import com.talvario.network.interf.IMtopResponse
import com.taobao.hsresource.R
import mtopsdk.mtop.util.ErrorConstant
import java.util.HashMap
import java.util.concurrent.CancellationException

object HSAccountLogin {
    /**
     * When iLoginCallback is null nothing is stored and no result is reported. The success branch
     * sits inside iLoginCallback?.apply and the error handling inside iLoginCallback?.run, so only
     * the loading dialog is shown and hidden.
     */
    @JvmStatic
     suspend fun doLogin(
        account: String?,
        password: String?,
        iLoginCallback: ILoginCallback?
    ) {
        val request = HSAccountLoginRequest().apply {
            setEmail(account)
            setPassword(password)
        }
        // Shown before the try so that the finally below hides it on every outcome, including
        // cancellation.
        HSLoadingDialog.show()
        try {
            // Catches failures thrown by sendRaw. A response that arrives without data or without
            // API success goes straight to onLoginFailed instead of through the error-code mapping
            // below.
            runCatching {
                val response = request.sendRaw()
                iLoginCallback?.apply {
                    if (response.data != null && response.isApiSuccess) {
                        // Any exception in this block ends in onLoginFailed with no toast. That
                        // includes an exception while parsing or reading fields, and one thrown
                        // after onLoginSucced has already run.
                        runCatching {
                            val accountLoginBean =
                                JSON.parseObject(response.data.toJSONString(), HSAccountLoginBean::class.java)
                            if (accountLoginBean != null) {
                                // The submitted email and password are stored with the session
                                // rather than values from the response, and provider is fixed to
                                // "email".
                                val userInfo = HSSessionInfoBean()
                                userInfo.sid = accountLoginBean.session
                                userInfo.expired = accountLoginBean.expired.toLong()
                                userInfo.uid = accountLoginBean.user.uid
                                userInfo.email = account
                                userInfo.provider = "email"
                                userInfo.password = password
                                userInfo.modified = accountLoginBean.user.modified
                                val extMap = HashMap<String, String>()
                                extMap["platform_id"] = "email"
                                extMap["user_id"] = accountLoginBean.user.uid
                                AnalyticsUtils.getInstance().trackEvent(
                                    "sign_page",
                                    "sign_in",
                                    1007,
                                    extMap
                                )
                                // The order is: store the session, notify the callback, then
                                // broadcast.
                                HSSessionManager.getInstance().updateUserInfo(userInfo)
                                onLoginSucced()
                                HSLoginBroadcastUtil.sendLoginSucceedBroadcast()
                            } else {
                                onLoginFailed()
                            }
                        }.onFailure {
                            onLoginFailed()
                        }
                    } else {
                        onLoginFailed()
                    }
                }
            }.onFailure { throwable ->
                if (throwable is CancellationException) throw throwable
                // Cancellation has already been rethrown at this point, so only real request
                // failures reach the exception handler.
                iLoginCallback?.run {
                    // Every branch returns true from this lambda. Network errors and expired or
                    // timed-out requests only show a toast and never call onLoginFailed. Code
                    // "100008" calls toActive, code "10" shows the locked message and then fails,
                    // and any other code just fails.
                    HSRemoteExceptionHandler.getInstance()
                        .handleException(throwable) { code ->
                            if (ErrorConstant.isNetworkError(code)) {
                                CommonWidgetManager.defaultToastKit().showShort(
                                    AppGlobals.getApplication()
                                        .getString(R.string.common_error_no_connection)
                                )
                                return@handleException true
                            } else if (ErrorConstant.isExpiredRequest(code)
                                || "FAIL_SYS_SERVICE_TIMEOUT" == code
                            ) {
                                HSToast.showShort(R.string.common_error_server_wrong_try_again)
                                return@handleException true
                            } else if ("100008" == code) {
                                toActive()
                                return@handleException true
                            } else if ("10" == code) {
                                HSToast.showShort(R.string.account_locked)
                                onLoginFailed()
                                return@handleException true
                            }
                            onLoginFailed()
                            return@handleException true
                        }
                }
            }
        } finally {
            HSLoadingDialog.hide()
        }
    }

    /**
     * 保存登录信息
     */
    @JvmStatic
    fun doALiLogin(iLoginCallback: ILoginCallback?) {
        // Copies the session held by DesignerLogin into the bean, with provider "google" and an
        // empty modified value. Unlike doLogin, it runs synchronously with no loading dialog and
        // broadcasts before calling onLoginSucced. Any exception, including one from the success
        // callback, ends in onLoginFailed.
        try {
            val userInfo = HSSessionInfoBean()
            userInfo.sid = DesignerLogin.getInstance().sid
            userInfo.expired = DesignerLogin.getInstance().expired
            userInfo.uid = DesignerLogin.getInstance().userId
            userInfo.email = DesignerLogin.getInstance().email
            userInfo.provider = "google"
            userInfo.modified = ""
            HSSessionManager.getInstance().updateUserInfo(userInfo)
            HSLoginBroadcastUtil.sendLoginSucceedBroadcast()
            iLoginCallback?.apply {
                onLoginSucced()
            }
        } catch (error: Exception) {
            iLoginCallback?.apply {
                onLoginFailed()
            }
            "doALiLogin执行失败:${error.message}"
        }
    }
}
