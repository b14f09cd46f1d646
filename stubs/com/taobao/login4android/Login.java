package com.taobao.login4android;

/** Stand-in for the sign-in SDK's Login entry point; the same API as com.taobao.login4android.api.Login, which does the work. */
public class Login extends com.taobao.login4android.api.Login {
}
