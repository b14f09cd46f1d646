/*
 * Implements IHSLoginApi by forwarding each call: session, login, listener and ums id calls go to
 * the HSLogin singleton, history info to HSHistoryLogin, and the two account deletion calls to
 * HSAccountDelete.
 */
package com.talvario.valrinor

import com.talvario.hsloginapi.IHSLoginApi
import com.talvario.hsloginapi.ILoginCallback
import com.talvario.hsloginapi.ILoginStateChangeListener

class HSLoginApiImpl : IHSLoginApi {

    /**
     * HSLogin.getInstance() is looked up on every call rather than stored, so sid, uid, umsId and
     * session validity are read afresh on each access.
     */
    override fun init() {
        HSLogin.getInstance().init()
    }

    override val sid: String? get() = HSLogin.getInstance().sid

    override val uid: String? get() = HSLogin.getInstance().uid

    override fun isSessionValid(): Boolean = HSLogin.getInstance().isSessionValid

    override val umsId: String? get() = HSLogin.getInstance().umsId

    override fun login(loginCallback: ILoginCallback?) {
        HSLogin.getInstance().login(loginCallback)
    }

    override fun loginRenew() {
        HSLogin.getInstance().loginRenew()
    }

    override fun logout(loginCallback: ILoginCallback?) {
        HSLogin.getInstance().logout(loginCallback)
    }

    override fun registerLoginStateChangeListener(loginStateChangeListener: ILoginStateChangeListener) {
        HSLogin.getInstance().registerLoginListener(loginStateChangeListener)
    }

    override fun unregisterLoginStateChangeListener(loginStateChangeListener: ILoginStateChangeListener) {
        HSLogin.getInstance().unregisterLoginListener(loginStateChangeListener)
    }

    override fun updateHistoryLoginInfo(info: String) {
        HSHistoryLogin.updateHistoryLoginUserInfo(info)
    }

    /**
     * Unlike the other members, the deletion calls suspend and show dialogs or toasts through
     * HSAccountDelete, and unRegister may finish all activities, so they need a coroutine and a UI
     * context.
     */
    override suspend fun unRegisterCheck(): Boolean {
        return HSAccountDelete.unRegisterCheck()
    }

    override suspend fun unRegister(): Boolean {
        return HSAccountDelete.unRegister()
    }

    override fun updateUmsId(umsId: String) {
        HSLogin.getInstance().updateUmsId(umsId)
    }

}
