package com.talvario.designerlogin.interfaces;

/**
 * The default bodies of {@link ILoginCallback}, callable from a callback that overrides a method
 * but still wants the default handling of an event it does not care about. The defaults of
 * ILoginCallback do nothing, so neither do these; the callback passed in is the source of the
 * event and is not called back (calling it would loop into the overriding method).
 */
public final class LoginCallbackNotifier {

    private LoginCallbackNotifier() {
    }

    public static void notifyTrustLoginSuccess(ILoginCallback source) {
    }

    public static void notifyTrustLoginFailed(ILoginCallback source, String message, int errorCode,
            String errorCodeMessage) {
    }

    public static void notifyLoginSuccess(ILoginCallback source) {
    }

    public static void notifyLoginFailed(ILoginCallback source) {
    }

    public static void notifyLoginCancel(ILoginCallback source) {
    }

    public static void notifyLogout(ILoginCallback source) {
    }

    public static void notifyRegisterSuccess(ILoginCallback source) {
    }
}
