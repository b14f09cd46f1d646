package com.taobao.login4android.constants;

/** Stand-in for the sign-in SDK's LoginEnvType: the server environment a caller picks (kept only; the stand-in has no server). */
public enum LoginEnvType {
    DEV, PRE, ONLINE
}
