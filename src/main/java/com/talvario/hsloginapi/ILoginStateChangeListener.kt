package com.talvario.hsloginapi

/**
 * Told when the signed-in state changes, through IHSLoginApi.registerLoginStateChangeListener.
 */
interface ILoginStateChangeListener {
    fun onLoginSucceed()

    fun onLogout()
}
