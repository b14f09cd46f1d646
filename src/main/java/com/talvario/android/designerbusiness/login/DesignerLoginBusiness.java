/*
 * Process-wide singleton that sits between the app and the DesignerLogin SDK. It registers
 * filtered callbacks that forward events only for EA logins or only for non-EA (Havana) logins. It
 * keeps its own listeners for trust-login results and installs a LoginEventListener that reacts to
 * global login events. After a non-EA login in the main process, it reports the login, grants a
 * coupon and starts a silent trust login. The success or failure of that trust login is passed on
 * to the listeners added by addLoginCallback.
 */
package com.talvario.android.designerbusiness.login;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.talvario.android.designerbusiness.login.callback.EALoginCallback;
import com.talvario.android.designerbusiness.login.callback.HavanaLoginCallback;
import com.talvario.android.designerbusiness.login.callback.WrappedLoginCallback;
import com.talvario.android.designerbusiness.login.request.LoginBusiness;
import com.talvario.appinfo.AppGlobals;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designerlogin.interfaces.ILoginCallback;
import com.talvario.designerlogin.interfaces.LoginCallbackNotifier;
import com.talvario.designerlogin.param.LoginType;
import com.talvario.utils.MainThreadUtils;
import com.talvario.utils.ToastUtils;
import com.taobao.android.nav.Nav;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DesignerLoginBusiness {
    /**
     * Havana wrappers are kept here so that removeHavanaLoginCallback can find the wrapper
     * registered for a given delegate.
     */
    private List<WrappedLoginCallback> havanaCallbacks = new ArrayList<>();
    /**
     * EA wrappers created by addEaLoginCallback; each one is also registered with DesignerLogin.
     */
    private List<WrappedLoginCallback> eaCallbacks = new ArrayList<>();
    /**
     * Plain listeners that are not registered with DesignerLogin; they receive only the
     * trust-login results relayed from startTrustLogin.
     */
    private List<ILoginCallback> loginCallbacks = new ArrayList<>();

    /**
     * Runs a silent trust login from the current activity. On failure the local listeners are told
     * first. After 300 ms, trustLoginWithCallback is tried with a null callback, using whatever
     * activity is current at that moment. The remaining events are relayed through
     * LoginCallbackNotifier, with this anonymous callback as the source.
     */
    private void startTrustLogin() {
        DesignerLogin.getInstance().trustLoginSilently(ActivityHelper.getCurrentActivity(), new ILoginCallback() {
            @Override
            public void onTrustLoginFailed(String type, int code, String msg) {
                DesignerLoginBusiness.this.notifyTrustLoginFailed(type, code, msg);
                MainThreadUtils.postDelayed(() -> {
                    DesignerLogin.getInstance().trustLoginWithCallback(ActivityHelper.getCurrentActivity(), null);
                }, 300L);
            }

            @Override
            public void onTrustLoginSuccess() {
                DesignerLoginBusiness.this.notifyTrustLoginSuccess();
            }

            @Override
            public void onLoginCancel() {
                LoginCallbackNotifier.notifyLoginCancel(this);
            }

            @Override
            public void onLoginFailed() {
                LoginCallbackNotifier.notifyLoginFailed(this);
            }

            @Override
            public void onLoginSuccess() {
                LoginCallbackNotifier.notifyLoginSuccess(this);
            }

            @Override
            public void onLogout() {
                LoginCallbackNotifier.notifyLogout(this);
            }

            @Override
            public void onRegisterSuccess() {
                LoginCallbackNotifier.notifyRegisterSuccess(this);
            }
        });
    }

    /**
     * The holder class is initialized on the first call, so the instance is created lazily and
     * only once.
     */
    public static DesignerLoginBusiness getInstance() {
        return SingletonHolder.instance;
    }

    private void notifyTrustLoginFailed(String type, int code, String msg) {
        // Listeners must not call addLoginCallback from inside this loop, or the ArrayList
        // iterator throws ConcurrentModificationException.
        for (ILoginCallback loginCallback : loginCallbacks) {
            loginCallback.onTrustLoginFailed(type, code, msg);
        }
    }

    private void notifyTrustLoginSuccess() {
        for (ILoginCallback loginCallback : loginCallbacks) {
            loginCallback.onTrustLoginSuccess();
        }
    }

    /**
     * Each call registers a new LoginEventListener and keeps no reference to it, so the listener
     * cannot be removed through this class.
     */
    public void registerLoginEventListener() {
        DesignerLogin.getInstance().addLoginCallback(new LoginEventListener());
    }

    /**
     * Compares the SDK's current login type with "ea". A null login type counts as not EA, so
     * isHavanaLogin returns true in that case, matching HavanaLoginCallback.
     */
    public boolean isEaLogin() {
        LoginType loginType = DesignerLogin.getInstance().getLoginContext().getLoginType();
        if (loginType != null) {
            return TextUtils.equals(loginType.getType(), "ea");
        }
        return false;
    }

    public boolean isHavanaLogin() {
        return !isEaLogin();
    }

    public void addLoginCallback(ILoginCallback loginCallback) {
        loginCallbacks.add(loginCallback);
    }

    /**
     * Wraps the callback so that it fires only while the login type is "ea", then registers the
     * wrapper with DesignerLogin.
     */
    public void addEaLoginCallback(ILoginCallback callback) {
        EALoginCallback w = new EALoginCallback(callback);
        eaCallbacks.add(w);
        DesignerLogin.getInstance().addLoginCallback(w);
    }

    /**
     * Wraps the callback so that it fires whenever the login type is not "ea". The wrapper is
     * stored locally as well, so it can be unregistered later.
     */
    public void addHavanaLoginCallback(ILoginCallback callback) {
        HavanaLoginCallback havanaLoginCallback = new HavanaLoginCallback(callback);
        havanaCallbacks.add(havanaLoginCallback);
        DesignerLogin.getInstance().addLoginCallback(havanaLoginCallback);
    }

    /**
     * Matches by reference on the delegate, not by equals. It removes every wrapper of that
     * delegate from both the SDK and the list. Iterator.remove is needed because removing from the
     * list inside a for-each loop would throw.
     */
    public void removeHavanaLoginCallback(ILoginCallback callback) {
        Iterator<WrappedLoginCallback> it = havanaCallbacks.iterator();
        while (it.hasNext()) {
            WrappedLoginCallback wrapped = it.next();
            if (wrapped.getDelegate() == callback) {
                DesignerLogin.getInstance().removeLoginCallback(wrapped);
                it.remove();
            }
        }
    }

    /**
     * Global SDK listener added by registerLoginEventListener; it applies the app-level side
     * effects of login, logout, registration and trust-login errors.
     */
    private class LoginEventListener implements ILoginCallback {

        @Override
        public void onLoginSuccess() {
            // Side effects run only in the main process and only for non-EA logins. The report and
            // coupon calls come before the trust login is started.
            if (AppGlobals.isMainProcess()) {
                if (DesignerLoginBusiness.this.isHavanaLogin()) {
                    LoginBusiness.reportLoginSucceed();
                    LoginBusiness.grantCoupon();
                    DesignerLoginBusiness.this.startTrustLogin();
                }
            }
        }

        @Override
        public void onTrustLoginSuccess() {
            LoginCallbackNotifier.notifyTrustLoginSuccess(this);
        }

        @Override
        public void onLogout() {
            // Navigates to the index page with the tab=home query, passing a bundle that carries
            // source=logout.
            Bundle bundle = new Bundle();
            bundle.putString("source", "logout");
            Nav nav = Nav.f(AppGlobals.getApplication());
            nav.C(bundle);
            nav.x(Uri.parse("talvario://m.talvario.com/index").buildUpon().appendQueryParameter("tab", "home").build());
        }

        @Override
        public void onRegisterSuccess() {
            if (AppGlobals.isMainProcess()) {
                LoginBusiness.reportRegisterSucceed();
            }
        }

        @Override
        public void onTrustLoginFailed(String type, int code, String msg) {
            // Only code 13026 produces a toast; other trust-login failures are ignored here. The
            // toast is posted through MainThreadUtils.
            if (code == 13026) {
                MainThreadUtils.post(() -> ToastUtils.showToast(AppGlobals.getApplication(),
                        "暂不支持子账号用户使用本服务，若有疑问请联系您所属的机构管理员。"));
            }
        }

        @Override
        public void onLoginCancel() {
            LoginCallbackNotifier.notifyLoginCancel(this);
        }

        @Override
        public void onLoginFailed() {
            LoginCallbackNotifier.notifyLoginFailed(this);
        }
    }

    private static class SingletonHolder {
        static final DesignerLoginBusiness instance = new DesignerLoginBusiness();
    }

    /**
     * Private, so that the only instance is the one held by SingletonHolder.
     */
    private DesignerLoginBusiness() {
    }
}
