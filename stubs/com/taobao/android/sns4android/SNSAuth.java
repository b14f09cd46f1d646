/**
 * Stand-in for the social sign-in library's SNSAuth: keeps which platforms were set up, and
 * starts a sign-in with one. No third-party app or server is reachable here, so a sign-in starts
 * nothing and no account ever comes back from it; the program's own login screen stays the way in.
 */
package com.taobao.android.sns4android;

import android.app.Activity;
import android.content.Intent;

import com.ali.user.mobile.model.SNSSignInAccount;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SNSAuth {

    private static final Map<SNSPlatform, SNSConfig> CONFIGS = new ConcurrentHashMap<>();

    private SNSAuth() {
    }

    /** Sets a platform up with its app id and key (WeChat, QQ). */
    public static void init(SNSPlatform platform, String appId, String appSecret) {
        SNSConfig config = new SNSConfig();
        config.platform = platform;
        config.app_id = appId;
        config.pid = appSecret;
        init(config);
    }

    /** Sets a platform up with three values (Taobao: none of them are needed). */
    public static void init(SNSPlatform platform, String appId, String appSecret, String extra) {
        init(platform, appId, appSecret);
    }

    public static void init(SNSConfig config) {
        if (config != null && config.platform != null) {
            CONFIGS.put(config.platform, config);
        }
    }

    /** Forgets every platform set up so far. */
    public static void clean() {
        CONFIGS.clear();
    }

    /** Would hand over to the platform's app; there is none here, so nothing starts. */
    public static void signIn(SNSPlatform platform, Activity activity) {
    }

    /** The platform's app never answers here, so there is no result to read. */
    public static void onActivityResult(SNSPlatform platform, int requestCode, int resultCode, Intent data) {
    }

    /**
     * A platform's app handed back a token. Trading it for a session needs the sign-in server,
     * which is not here, so the sign-in ends as failed (a failed-login broadcast).
     */
    public static void invokeTokenLogin(SNSSignInAccount account) {
        com.taobao.login4android.api.Login.fail();
    }

    /** A platform's sign-in ended in an error: reported as a failed login. */
    public static void invokeError(String snsType, int code, String message) {
        com.taobao.login4android.api.Login.fail();
    }

    /** A platform's sign-in was left by the user: reported as a cancelled login. */
    public static void invokeCancel(String snsType) {
        com.taobao.login4android.api.Login.cancel();
    }
}
