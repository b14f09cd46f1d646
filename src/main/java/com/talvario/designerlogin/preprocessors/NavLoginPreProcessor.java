/*
 * Intercepts navigation intents whose URI carries needLogin=true or needTaoLogin=true, strips that
 * flag from the URL, and gates the stripped URL behind the matching login. If the session is valid
 * (or trust login is enabled, for the Tao flag), the stripped URL goes straight to Nav.f(...).A.
 * Otherwise the intent's data is blanked, nav.b() is called, and a login flow starts whose success
 * callback later hands the stripped URL to Nav.f(...).A. Other callback events are forwarded to
 * LoginCallbackNotifier.
 */
package com.talvario.designerlogin.preprocessors;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.talvario.appinfo.AppGlobals;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designerlogin.interfaces.ILoginCallback;
import com.talvario.designerlogin.interfaces.LoginCallbackNotifier;
import com.talvario.log.DesignerLog;
import com.taobao.android.nav.Nav;

public class NavLoginPreProcessor implements Nav.RedirectNavPreprocessor {

    /**
     * These are regex patterns for replaceAll, so the leading ? is escaped. TAG0 matches the flag
     * as the first of several parameters, TAG1 as the only parameter, and TAG2 as a later
     * parameter.
     */
    public final static String SCHEME_LOGIN_MATCH_TAG0 = "\\?needLogin=true&";
    public final static String SCHEME_LOGIN_MATCH_TAG1 = "\\?needLogin=true";
    public final static String SCHEME_LOGIN_MATCH_TAG2 = "&needLogin=true";

    /**
     * The same three positional patterns, for the needTaoLogin flag.
     */
    public final static String SCHEME_TAO_LOGIN_MATCH_TAG0 = "\\?needTaoLogin=true&";
    public final static String SCHEME_TAO_LOGIN_MATCH_TAG1 = "\\?needTaoLogin=true";
    public final static String SCHEME_TA0_LOGIN_MATCH_TAG2 = "&needTaoLogin=true";

    /**
     * These are plain substrings used with contains() to pick a branch. The login flag is checked
     * first, so a URL carrying both flags takes the login branch and keeps needTaoLogin.
     */
    public final static String TAO_LOGIN_TAG = "needTaoLogin=true";
    public final static String LOGIN_TAG = "needLogin=true";

    @Override
    public boolean a(Nav nav, Intent intent) {
        try {
            Uri uri = intent.getData();
            if (uri != null) {
                String orignUrl = uri.toString();
                if (!TextUtils.isEmpty(orignUrl)) {
                    //纯登陆
                    if (orignUrl.contains(LOGIN_TAG)) {
                        final String targetUrl = orignUrl.replaceAll(SCHEME_LOGIN_MATCH_TAG0, "\\?").replaceAll(SCHEME_LOGIN_MATCH_TAG1, "").replaceAll(SCHEME_LOGIN_MATCH_TAG2, "");
                        // Only an invalid session starts the login flow; a valid one goes to the
                        // else branch with the stripped URL.
                        if (!DesignerLogin.getInstance().isSessionValid()) {
                            // Blanks the intent's URI so it no longer carries the flagged
                            // original.
                            intent.setData(Uri.parse(""));
                            //取消原来的页面
                            nav.b();
                            // targetUrl is final so this anonymous callback can capture it; it is
                            // used only when onLoginSuccess fires.
                            DesignerLogin.getInstance().startLogin(true, new ILoginCallback() {

                                @Override
                                public void onLoginSuccess() {
                                    //登陆成功调起原生页面
                                    Nav.f(AppGlobals.getApplication()).A(targetUrl);
                                }

                                // Events other than onLoginSuccess are re-sent through
                                // LoginCallbackNotifier with this callback as argument, and none
                                // of them uses targetUrl.
                                @Override
                                public void onTrustLoginSuccess() {
                                    LoginCallbackNotifier.notifyTrustLoginSuccess(this);
                                }

                                @Override
                                public void onLoginFailed() {
                                    LoginCallbackNotifier.notifyLoginFailed(this);
                                }

                                @Override
                                public void onLoginCancel() {
                                    LoginCallbackNotifier.notifyLoginCancel(this);
                                }

                                @Override
                                public void onLogout() {
                                    LoginCallbackNotifier.notifyLogout(this);
                                }

                                @Override
                                public void onTrustLoginFailed(String trustLoginScene, int errorCode, String errorMessage) {
                                    LoginCallbackNotifier.notifyTrustLoginFailed(this, trustLoginScene, errorCode, errorMessage);
                                }

                                @Override
                                public void onRegisterSuccess() {
                                    LoginCallbackNotifier.notifyRegisterSuccess(this);
                                }
                            });
                        } else {
                            Nav.f(AppGlobals.getApplication()).A(targetUrl);
                        }
                        return false;
                    }
                    //纯登陆授权
                    else if (orignUrl.contains(TAO_LOGIN_TAG)) {
                        final String targetUrl = orignUrl.replaceAll(SCHEME_TAO_LOGIN_MATCH_TAG0, "\\?").replaceAll(SCHEME_TAO_LOGIN_MATCH_TAG1, "").replaceAll(SCHEME_TA0_LOGIN_MATCH_TAG2, "");
                        // This branch is gated on isTrustLoginEnabled rather than session
                        // validity, and starts loginThenTrust.
                        if (!DesignerLogin.getInstance().isTrustLoginEnabled()) {
                            intent.setData(Uri.parse(""));
                            nav.b();
                            DesignerLogin.getInstance().loginThenTrust(new ILoginCallback() {

                                @Override
                                public void onLoginSuccess() {
                                    LoginCallbackNotifier.notifyLoginSuccess(this);
                                }

                                // In this branch trust-login success, not plain login success,
                                // hands targetUrl on; onLoginSuccess is only forwarded.
                                @Override
                                public void onTrustLoginSuccess() {
                                    //登陆成功调起原生页面
                                    Nav.f(AppGlobals.getApplication()).A(targetUrl);
                                }

                                @Override
                                public void onLoginFailed() {
                                    LoginCallbackNotifier.notifyLoginFailed(this);
                                }

                                @Override
                                public void onLoginCancel() {
                                    LoginCallbackNotifier.notifyLoginCancel(this);
                                }

                                @Override
                                public void onLogout() {
                                    LoginCallbackNotifier.notifyLogout(this);
                                }

                                @Override
                                public void onTrustLoginFailed(String trustLoginScene, int errorCode, String errorMessage) {
                                    LoginCallbackNotifier.notifyTrustLoginFailed(this, trustLoginScene, errorCode, errorMessage);
                                }

                                @Override
                                public void onRegisterSuccess() {
                                    LoginCallbackNotifier.notifyRegisterSuccess(this);
                                }
                            });
                        } else {
                            Nav.f(AppGlobals.getApplication()).A(targetUrl);
                        }
                        return false;
                    }
                }
            }
        } catch (Throwable e) {
            // Errors are logged and control falls through to return true.
            DesignerLog.error("NavLoginPreProcessor", e.toString());
        }

        return true;
    }

    @Override
    public boolean beforeNavTo(Intent intent) {
        // Always false, whatever the intent.
        return false;
    }

}
