/*
 * Wraps the login SDK as a process-wide singleton that maps the app's environment to a login
 * environment, sets up a custom login UI, and turns login broadcasts into callbacks. Each login
 * call stores its listener in a single shared field, and the receiver registered in init reports
 * success, cancel and failure to whichever listener the most recent call left there. A logout
 * broadcast refreshes the UGC whitelist and verification state, reopens the login page, and clears
 * the cached nick and head-picture nick. Session data such as sid, ecode and user id is read from
 * the SDK on each call, while nick is kept locally.
 */
package com.taobao.homeai.beans.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ali.user.mobile.common.api.AliUserLogin;
import com.ali.user.mobile.common.api.LoginApprearanceExtensions;
import com.taobao.android.nav.Nav;
import com.taobao.homeai.AppGlobals;
import com.taobao.homeai.AppPackageInfo;
import com.taobao.homeai.IHomeLoginProvider4Debug;
import com.taobao.homeai.beans.IHomeLoginListener;
import com.taobao.homeai.foundation.utils.LtSharedPreferencesUtil;
import com.taobao.homeai.fragment.LoginCustomFragment;
import com.taobao.homeai.fragment.LoginMobileFragment;
import com.taobao.homeai.utils.AppUtils;
import com.taobao.homeai.utils.IdentityVerify;
import com.taobao.homeai.utils.UgcHelper;
import com.taobao.login4android.Login;
import com.taobao.login4android.broadcast.LoginAction;
import com.taobao.login4android.broadcast.LoginBroadcastHelper;
import com.taobao.login4android.constants.LoginEnvType;
import com.taobao.tao.Globals;

public class IHomeLogin {
    private String nick;
    private final String LOGIN_URL = "ihome://m.ihome.com/login";
    private final String INDEX_ACTIVITY_URL = "ihome://m.ihome.com/index";
    /**
     * Listener from the latest login call; it is replaced on every call and becomes null when a
     * caller passes none.
     */
    private IHomeLoginListener mLoginListener = null;
    private String headPicNick;
    private static String TAG = "IHomeLogin";
    public static boolean luanchLogin = false;

    public IHomeLogin() {

    }

    /**
     * The holder class defers creating the instance until instance() is first called, relying on
     * class initialization for one-time construction.
     */
    private static class SingletonHolder {
        private static IHomeLogin singleton = new IHomeLogin();
    }

    public static IHomeLogin instance() {
        return SingletonHolder.singleton;
    }

    /**
     * Each call registers another broadcast receiver, so repeated calls would deliver every login
     * event more than once.
     */
    public boolean init() {
        // PRODUCT maps to ONLINE, STAGE to PRE, and TEST or TEST_2 to DEV; any other environment
        // falls back to ONLINE.
        LoginEnvType loginEnv = LoginEnvType.ONLINE;
        AppPackageInfo.Env currentenv = AppPackageInfo.getCurrnetEnv();
        if (currentenv == AppPackageInfo.Env.PRODUCT) {
            loginEnv = LoginEnvType.ONLINE;
        } else if (currentenv == AppPackageInfo.Env.STAGE) {
            loginEnv = LoginEnvType.PRE;
        } else if (currentenv == AppPackageInfo.Env.TEST || currentenv == AppPackageInfo.Env.TEST_2) {
            loginEnv = LoginEnvType.DEV;
        } else {
            loginEnv = LoginEnvType.ONLINE;
        }
        Login.init(Globals.getApplication(), AppPackageInfo.getTtid(), AppPackageInfo.getAppVersion(), loginEnv, new IHomeLoginProvider4Debug());
        registerLoginReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    String action = intent.getAction();
                    // The broadcast action string is looked up by name as a LoginAction constant.
                    LoginAction loginAction = LoginAction.valueOf(action);
                    if (loginAction != null) {
                        switch (loginAction) {
                            case NOTIFY_LOGIN_SUCCESS:
                                Log.e(TAG, "LOGIN SUC");
                                // When no listener is waiting, a successful login still triggers a
                                // verification-status query.
                                if (mLoginListener != null) {
                                    mLoginListener.loginSuccess();
                                } else {
                                    IdentityVerify.getInstance().queryHasVerify();
                                }
                                break;
                            case NOTIFY_LOGIN_CANCEL:
                                if (mLoginListener != null) {
                                    mLoginListener.loginCancel();
                                }
                                break;

                            case NOTIFY_LOGIN_FAILED:
                                if (mLoginListener != null) {
                                    mLoginListener.loginFaile();
                                }
                                break;
                            // On logout, gotoLogin replaces mLoginListener with its own listener,
                            // so a listener left from an earlier login call stops receiving
                            // events.
                            case NOTIFY_LOGOUT:
                                UgcHelper.getInstance().queryUgcWhiteList();
                                IdentityVerify.getInstance().queryHasVerify();
                                gotoLogin();
                                setNick("");
                                setHeadPicNick("");
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });
        // Hides the back button, the help entry and the country module, and swaps in the app's own
        // account and mobile login fragments.
        LoginApprearanceExtensions loginApprearanceExtensions = new LoginApprearanceExtensions() {
            @Override
            public boolean needLoginBackButton() {
                return false;
            }

            @Override
            public boolean needHelp() {
                return false;
            }

            @Override
            public boolean needCountryModule() {
                return false;
            }

        };
        loginApprearanceExtensions.setFullyCustomizeLoginFragment(LoginCustomFragment.class);
        loginApprearanceExtensions.setFullyCustomizeMobileLoginFragment(LoginMobileFragment.class);
        AliUserLogin.setLoginAppreanceExtions(loginApprearanceExtensions);
        Log.e("IHomeLogin", "IHomeLogin inited");
        return true;
    }

    public boolean accountLogin(Bundle bundle) {
        Login.login(true, bundle);
        return true;
    }

    private void gotoHomepage() {

        Nav.from(Globals.getApplication()).toUri(INDEX_ACTIVITY_URL);
    }

    /**
     * Opens the register-style login page; if the user cancels there and this is the main process,
     * the app goes to the index page.
     */
    private void gotoLogin() {
        login(true, null, new IHomeLoginListener() {
            @Override
            public void loginSuccess() {
                // do nothing
            }

            @Override
            public void loginFaile() {

            }

            @Override
            public void loginCancel() {
                if (AppUtils.isMainProcess()) {
                    gotoHomepage();
                }
            }
        });
    }

    public boolean login(boolean isRegister) {
        return login(isRegister, null, null);
    }

    public boolean login(boolean isRegister, IHomeLoginListener loginListener) {
        return login(isRegister, null, loginListener);
    }

    /**
     * When isRegister is true, the app's own login page is opened through the navigator with the
     * bundle as extras; otherwise the SDK's login is started directly. The result is true in both
     * cases.
     */
    public boolean login(boolean isRegister, Bundle bundle, IHomeLoginListener loginListener) {
        Log.e(TAG, LOGIN_URL + " ===dddd=== " + isRegister);
        // Set before navigating so that a broadcast arriving afterwards finds the new listener.
        mLoginListener = loginListener;
        if (isRegister) {
            Nav.from(Globals.getApplication()).withExtras(bundle)
                    .toUri(LOGIN_URL);
        } else {
            Login.login(isRegister, bundle);
        }
        return true;
    }
    public void refreshCookies(){
        Login.refreshCookies();
    }
    public boolean logout() {
        // The invitation-verification flag is reset to the string "false" before the SDK logout,
        // which in turn sends the logout broadcast handled in init.
        LtSharedPreferencesUtil.putString("ihomeHP", "verifyInvitation", "false");
        Login.logout();
        return true;
    }

    public boolean isSessionValid() {
        return Login.checkSessionValid();
    }

    public boolean isLoginUrl(String url) {
        return Login.isLoginUrl(url);
    }

    public boolean isLogoutUrl(String url) {
        return Login.isLogoutUrl(url);
    }

    public String getSid() {
        return Login.getSid();
    }

    public String getEcode() {
        return Login.getEcode();
    }

    public String getUserId() {
        return Login.getUserId();
    }

    /**
     * Returns only what setNick last stored; it is cleared to an empty string on logout and is not
     * read from the SDK.
     */
    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setHeadPicNick(String headPicNick) {
        this.headPicNick = headPicNick;
    }


    public void registerLoginReceiver(BroadcastReceiver receiver) {
        LoginBroadcastHelper.registerLoginReceiver(AppGlobals.getApplication(), receiver);
    }


    public void unregisterLoginReceiver(BroadcastReceiver receiver) {
        LoginBroadcastHelper.unregisterLoginReceiver(AppGlobals.getApplication(), receiver);
    }
}
