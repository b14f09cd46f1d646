/*
 * Declares what a login implementation provides: user, session and ums identifiers, init, login
 * and logout reported through ILoginCallback, session checks, state-change listeners, and suspend
 * unregistration calls that return a nullable Boolean.
 */
package com.talvario.hsloginapi

interface IHSLoginApi {

    val uid : String?

    val sid : String?

    val umsId : String?

    fun updateUmsId(umsId : String)

    @Deprecated("")
    fun updateHistoryLoginInfo(info:String)

    fun init()

    fun login(loginCallback: ILoginCallback?)

    fun loginRenew()

    fun isSessionValid():Boolean

    fun logout(loginCallback: ILoginCallback?)

    fun registerLoginStateChangeListener(loginStateChangeListener: ILoginStateChangeListener)

    fun unregisterLoginStateChangeListener(loginStateChangeListener: ILoginStateChangeListener)

    suspend fun unRegisterCheck(): Boolean?

    suspend fun unRegister(): Boolean?

}
