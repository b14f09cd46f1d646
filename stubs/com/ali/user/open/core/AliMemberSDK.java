package com.ali.user.open.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ali.user.open.core.callback.InitResultCallback;
import com.ali.user.open.core.callback.MemberCallback;
import com.ali.user.open.core.config.Environment;
import com.ali.user.open.service.SessionService;
import com.ali.user.open.session.Session;
import com.ali.user.open.ucc.UccCallback;
import com.ali.user.open.ucc.UccDataProvider;
import com.ali.user.open.ucc.UccService;
import com.taobao.login4android.api.Login;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the member SDK's AliMemberSDK, with no server: a trust login to a site signs in
 * there the account already signed in with Login (after the app's data provider hands over a user
 * token), and keeps that site's session (30 days) until logout or unbind.
 */
public class AliMemberSDK {
    /** Error code when no account is signed in to trust from. */
    public static final int ERROR_NOT_LOGGED_IN = 1001;
    /** Error code when the app gave no user token provider. */
    public static final int ERROR_NO_TOKEN_PROVIDER = 1002;
    private static final long SESSION_SECONDS = 30L * 24 * 3600;

    private static volatile Environment environment = Environment.ONLINE;
    private static volatile String masterSite;
    private static volatile boolean initialized;
    private static final Map<String, Session> sessions = new HashMap<>();
    private static volatile UccDataProvider dataProvider;

    public static void setEnvironment(Environment env) {
        environment = env == null ? Environment.ONLINE : env;
    }

    public static Environment getEnvironment() {
        return environment;
    }

    public static void setMasterSite(String site) {
        masterSite = site;
    }

    public static String getMasterSite() {
        return masterSite;
    }

    public static void init(Context context, String site, InitResultCallback callback) {
        initialized = true;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        if (type == SessionService.class) {
            return (T) SESSION_SERVICE;
        }
        if (type == UccService.class) {
            return (T) UCC_SERVICE;
        }
        return null;
    }

    private static final SessionService SESSION_SERVICE = new SessionService() {
        @Override
        public Session getSession(String site) {
            synchronized (sessions) {
                return sessions.get(site);
            }
        }

        @Override
        public void logout(String site) {
            synchronized (sessions) {
                sessions.remove(site);
            }
        }
    };

    private static final UccService UCC_SERVICE = new UccService() {
        @Override
        public void setUccDataProvider(UccDataProvider provider) {
            dataProvider = provider;
        }

        @Override
        public void trustLogin(Activity activity, final String site, Map<String, String> params, final UccCallback callback) {
            if (!Login.checkSessionValid()) {
                if (callback != null) {
                    callback.onFail(site, ERROR_NOT_LOGGED_IN, "no account is signed in");
                }
                return;
            }
            UccDataProvider provider = dataProvider;
            if (provider == null) {
                if (callback != null) {
                    callback.onFail(site, ERROR_NO_TOKEN_PROVIDER, "no user token provider");
                }
                return;
            }
            provider.getUserToken(null, new MemberCallback<String>() {
                @Override
                public void onSuccess(String token) {
                    if (TextUtils.isEmpty(token)) {
                        onFailure(ERROR_NO_TOKEN_PROVIDER, "empty user token");
                        return;
                    }
                    Session session = new Session();
                    session.site = site;
                    session.nick = Login.getNick();
                    session.hid = Login.getUserId();
                    session.sid = Login.getSid();
                    session.avatarUrl = Login.getHeadPicLink();
                    session.loginTime = System.currentTimeMillis() / 1000;
                    session.expireIn = session.loginTime + SESSION_SECONDS;
                    synchronized (sessions) {
                        sessions.put(site, session);
                    }
                    if (callback != null) {
                        Map<String, Object> values = new HashMap<>();
                        values.put("nick", session.nick);
                        values.put("hid", session.hid);
                        values.put("sid", session.sid);
                        callback.onSuccess(site, values);
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    if (callback != null) {
                        callback.onFail(site, code, message);
                    }
                }
            });
        }

        @Override
        public void unbind(String site, UccCallback callback) {
            synchronized (sessions) {
                sessions.remove(site);
            }
            if (callback != null) {
                callback.onSuccess(site, new HashMap<>());
            }
        }

        @Override
        public void logout(Context context, String site) {
            synchronized (sessions) {
                sessions.remove(site);
            }
        }
    };
}
