/*
 * Sets up the Agoo/ACCS push client and registers the device, then links the device to the user's
 * umsId as an alias if the login session is still valid. init sets the SDK configuration in every
 * process. Only in the main process, and only when a umsId exists, it launches a coroutine that
 * creates the notification channel and registers on the IO dispatcher. Opened messages go through
 * the replaceable iMessageOpen handler.
 */
package com.valrinor.android.push

import android.annotation.SuppressLint
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.valrinor.android.push.adapter.DefaultMessageOpenImpl
import com.valrinor.android.push.adapter.IMessageOpen
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.appScope
import com.talvario.appinfo.AppGlobals
import com.talvario.hsloginapi.IHSLoginApi
import com.talvario.utils.SharePreferenceUtil
import com.taobao.accs.AccsException
import com.taobao.agoo.ICallback
import com.taobao.agoo.IRegister
import com.taobao.agoo.TaobaoRegister
import com.taobao.tao.log.TLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PushCenter {

    @JvmField
    var iMessageOpen: IMessageOpen = DefaultMessageOpenImpl()

    @JvmStatic
    fun init(context: Application, env: Int, appKey: String?, ttid: String?) {
        // The environment, receive-service class name and config tag are set before the
        // main-process check, so every process that calls init gets them.
        TaobaoRegister.setEnv(context, env)
        TaobaoRegister.setAgooMsgReceiveService("com.valrinor.android.push.service.MyAgooService");
        TaobaoRegister.setAccsConfigTag(context, "default");
        if (AppGlobals.isMainProcess()) {
            appScope.launch {
                // This assumes ApiCenter.apiMap holds an IHSLoginApi entry. A missing entry makes
                // the cast throw inside the coroutine.
                val api = ApiCenter.apiMap[IHSLoginApi::class.java] as IHSLoginApi
                var umsId: String? = api.umsId
                // Falls back to the umsid stored in shared preferences when the login API has
                // none. The empty-string default fails the isEmpty check below, which skips
                // registration.
                if (umsId == null) {
                    umsId = SharePreferenceUtil.getString2("MyPref_1", "umsid", "")
                }
                TLog.logd("TaobaoRegister", "umsId:$umsId")
                if (!TextUtils.isEmpty(umsId)) {
                    // Channel creation and the register call are moved onto the IO dispatcher, off
                    // appScope's own dispatcher.
                    withContext(Dispatchers.IO) {
                        notifyChannel(context)
                        try {
                            // The result comes back asynchronously through the IRegister callback.
                            // The catch below only handles an AccsException thrown synchronously
                            // by this call.
                            TaobaoRegister.register(context, "default", appKey, null, ttid,
                                object : IRegister() {
                                    override fun onSuccess(deviceId: String) {
                                        deviceId.let {
                                            TLog.logd("TaobaoRegister", "TaobaoRegister.register success:$deviceId")
                                            // The alias is bound only if the session is still
                                            // valid when the device id arrives. It uses the umsId
                                            // captured when the coroutine started.
                                            if (api.isSessionValid()) {
                                                TaobaoRegister.setAlias(
                                                    AppGlobals.getApplication(),
                                                    umsId,
                                                    object : ICallback() {
                                                        override fun onSuccess() {
                                                            TLog.logd(
                                                                "TaobaoRegister",
                                                                "TaobaoRegister.setAlias success $umsId"
                                                            )
                                                        }

                                                        override fun onFailure(s: String, s1: String) {
                                                            TLog.logd(
                                                                "TaobaoRegister",
                                                                "bindAlias onFailure $s ,$s1"
                                                            )
                                                        }
                                                    })
                                            }
                                        }
                                    }

                                    override fun onFailure(errorCode: String, errMsg: String) {
                                    }

                                })
                        } catch (e: AccsException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("WrongConstant")
    fun notifyChannel(context: Context) {
        // Notification channels exist only from Android O on, so on older versions this does
        // nothing. Creating a channel with an existing id updates it and does not add a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel("app", "app", NotificationManager.IMPORTANCE_DEFAULT)
            notificationChannel.description = "app default push channel"
            val notificationManager: NotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    @JvmStatic
    fun onMessageOpened(context: Context?, messageId: String?, messageBody: String?) {
        // Forwards to whichever handler iMessageOpen holds at the time of the call.
        iMessageOpen.onMessageOpen(context, messageId, messageBody)
    }
}
