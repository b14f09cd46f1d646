package com.taobao.login4android.constants;

/** Stand-in for the sign-in SDK's LoginStatus: process-wide flags of the sign-in flow in progress. */
public class LoginStatus {
    public static volatile String loginEntrance = "";
    private static volatile boolean logining;
    private static volatile boolean fromChangeAccount;

    public static boolean isLogining() {
        return logining;
    }

    public static void setLogining(boolean value) {
        logining = value;
    }

    public static boolean isFromChangeAccount() {
        return fromChangeAccount;
    }

    public static void setFromChangeAccount(boolean value) {
        fromChangeAccount = value;
    }

    public static void resetLoginFlag() {
        logining = false;
        fromChangeAccount = false;
        loginEntrance = "";
    }
}
