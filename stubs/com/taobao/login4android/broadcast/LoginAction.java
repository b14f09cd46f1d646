package com.taobao.login4android.broadcast;

/** Stand-in for the sign-in SDK's LoginAction: the broadcast actions that report sign-in results (each intent's action is the constant's name). */
public enum LoginAction {
    NOTIFY_LOGIN_SUCCESS,
    NOTIFY_LOGIN_FAILED,
    NOTIFY_LOGIN_CANCEL,
    NOTIFY_LOGOUT,
    NOTIFY_REGISTER_SUCCESS,
    NOTIFY_USER_LOGIN,
    NOTIFY_LOGIN_STATUS_CHANGE,
    NOTIFY_RESET_STATUS
}
