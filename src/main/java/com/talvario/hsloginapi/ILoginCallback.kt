/*
 * Callbacks that report the outcome of a login, logout or registration request.
 */
package com.talvario.hsloginapi

interface ILoginCallback {

    fun onLoginSuccess()

    fun onLogout()

    fun onLoginCancel()

    fun onLoginFailed()

    fun onRegisterSuccess()
}
