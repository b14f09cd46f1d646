package com.taobao.login4android.api;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.login.ui.UserLoginActivity;
import com.taobao.login4android.broadcast.LoginAction;
import com.taobao.login4android.broadcast.LoginBroadcastHelper;
import com.taobao.login4android.constants.LoginEnvType;
import com.taobao.login4android.constants.LoginStatus;
import com.taobao.login4android.login.DefaultTaobaoAppProvider;
import com.taobao.login4android.session.ISession;
import com.taobao.login4android.session.SessionManager;

/**
 * Stand-in for the sign-in SDK's Login API, with no server: login(true) opens the login screen,
 * which signs in the account it is given (signIn); the session is kept by SessionManager and each
 * change is reported with a LoginAction broadcast. Nothing is signed in at the first start.
 */
public class Login {
    /** The session once init has run; null before. */
    public static ISession session;
    private static Context context;
    private static LoginEnvType envType = LoginEnvType.ONLINE;

    public static synchronized void init(Context ctx, String ttid, String version, LoginEnvType env,
                                         DefaultTaobaoAppProvider provider) {
        context = ctx.getApplicationContext();
        envType = env == null ? LoginEnvType.ONLINE : env;
        if (provider != null) {
            provider.setContext(context);
            provider.setTTID(ttid);
            DataProviderFactory.setDataProvider(provider);
        }
        session = SessionManager.getInstance(context);
    }

    public static LoginEnvType getEnvType() {
        return envType;
    }

    public static void login(boolean showUI) {
        login(showUI, null);
    }

    /**
     * A valid session is reported as success at once. Otherwise, with showUI the login screen
     * opens; without it (or where no screen can open) the sign-in fails.
     */
    public static void login(boolean showUI, Bundle bundle) {
        if (context == null) {
            return;
        }
        if (checkSessionValid()) {
            send(LoginAction.NOTIFY_LOGIN_SUCCESS, null);
            return;
        }
        if (showUI) {
            Intent intent = new Intent(context, UserLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            try {
                LoginStatus.setLogining(true);
                context.startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                LoginStatus.resetLoginFlag();
            }
        }
        send(LoginAction.NOTIFY_LOGIN_FAILED, null);
    }

    /** Called by the login screen: signs in the account it was given and reports success. */
    public static boolean signIn(String account, String nick, String headPicLink) {
        if (context == null || TextUtils.isEmpty(account)) {
            LoginStatus.resetLoginFlag();
            send(LoginAction.NOTIFY_LOGIN_FAILED, null);
            return false;
        }
        SessionManager.getInstance(context).signIn(null, account, null, nick, headPicLink);
        LoginStatus.resetLoginFlag();
        Bundle extras = new Bundle();
        extras.putString("nick", getNick());
        extras.putString("uid", getUserId());
        send(LoginAction.NOTIFY_LOGIN_SUCCESS, extras);
        return true;
    }

    /** Called by the login screen when it is left without signing in. */
    public static void cancel() {
        LoginStatus.resetLoginFlag();
        send(LoginAction.NOTIFY_LOGIN_CANCEL, null);
    }

    /** Called by a sign-in that ended in an error elsewhere (a social platform): reports the failure. */
    public static void fail() {
        LoginStatus.resetLoginFlag();
        send(LoginAction.NOTIFY_LOGIN_FAILED, null);
    }

    public static void logout() {
        if (context == null) {
            return;
        }
        SessionManager.getInstance(context).clearSessionInfo();
        send(LoginAction.NOTIFY_LOGOUT, null);
    }

    /** No server: there are no cookies to refresh. */
    public static void refreshCookies() {
    }

    public static boolean checkSessionValid() {
        return session != null && session.checkSessionValid();
    }

    public static String getSid() {
        return session == null ? null : session.getSid();
    }

    public static String getUserId() {
        return session == null ? null : session.getUserId();
    }

    public static String getNick() {
        return session == null ? null : session.getNick();
    }

    public static String getUserName() {
        return session == null ? null : session.getUserName();
    }

    public static String getEcode() {
        return session == null ? null : session.getEcode();
    }

    public static String getHeadPicLink() {
        return session == null ? null : session.getHeadPicLink();
    }

    /** A login page: any http(s) url whose path names a login page. */
    public static boolean isLoginUrl(String url) {
        return pathMatches(url, "login");
    }

    /** A logout page: any http(s) url whose path names a logout page. */
    public static boolean isLogoutUrl(String url) {
        return pathMatches(url, "logout");
    }

    private static boolean pathMatches(String url, String page) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (path == null || uri.getScheme() == null || !uri.getScheme().startsWith("http")) {
            return false;
        }
        String last = path.substring(path.lastIndexOf('/') + 1).toLowerCase();
        return last.equals(page) || last.startsWith(page + ".");
    }

    private static void send(LoginAction action, Bundle extras) {
        LoginBroadcastHelper.sendLoginBroadcast(context, action, extras);
    }
}
