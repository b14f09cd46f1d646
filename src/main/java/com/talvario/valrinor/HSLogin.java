/*
 * Serves as the app's entry point to login: it opens the login portal page, keeps one pending
 * caller callback, and passes login and logout results on to registered state listeners. init does
 * the setup once, registering a local-broadcast receiver built around this instance, creating the
 * login context and loading HSSessionManager's stored session. The sid, uid and ums id getters
 * read straight from HSSessionManager. On success, cancel and failure, the stored callback is
 * called once and then dropped.
 */
package com.talvario.valrinor;

import android.content.BroadcastReceiver;
import android.content.ContextWrapper;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valrinor.hsprofileapi.IHSProfileApi;
import com.talvario.android.common.ApiCenter;
import com.talvario.android.designerbusiness.login.utils.InitLogin;
import com.talvario.appinfo.AppGlobals;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.valrinor.beans.HSSessionInfoBean;
import com.talvario.valrinor.utils.HSLoginUtil;
import com.talvario.hsloginapi.ILoginCallback;
import com.talvario.hsloginapi.ILoginStateChangeListener;
import com.taobao.android.nav.Nav;
import com.ut.mini.UTAnalytics;

import java.util.ArrayList;
import java.util.List;

public class HSLogin implements ILoginCallback {
    /**
     * Volatile together with the double check in getInstance, so a second thread does not see a
     * partly built instance.
     */
    public static volatile HSLogin mInstance = null;
    /**
     * Holds only the caller of the latest login or logout; a new call overwrites an earlier one
     * that has not yet had a result.
     */
    public ILoginCallback mLoginCallback = null;
    public List<ILoginStateChangeListener> mListeners = new ArrayList<>();
    public HSLoginContext mLoginContext = null;
    /**
     * Guards init so its setup runs at most once; it is read outside the lock, hence volatile.
     */
    public volatile boolean init;

    private HSLogin() {
    }

    public static HSLogin getInstance() {
        if (mInstance == null) {
            synchronized (HSLogin.class) {
                if (mInstance == null) {
                    mInstance = new HSLogin();
                }
            }
        }
        return mInstance;

    }

    public void init() {
        if (!init) {
            synchronized (this) {
                if (!init) {
                    registerLoginReceiver();
                    mLoginContext = new HSLoginContext();
                    // The session is loaded from MyPref before loginRenew and logUser run, so
                    // anything they read through HSSessionManager sees stored values rather than
                    // an empty bean.
                    HSSessionManager.getInstance().init();
                    loginRenew();

                    //透传用户信息到Log服务
                    init = true;
                    ApiCenter.get(IHSProfileApi.class).logUser();
                    //初始化配置历史登录账号
                    new InitLogin().init(AppGlobals.getApplication(), new java.util.HashMap<String, Object>());
                }
            }
        }
    }

    public final void registerLoginReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("hs_login_succeed");
        intentFilter.addAction("hs_login_failed");
        intentFilter.addAction("hs_login_logout");
        // Each call registers another receiver for the three login actions; init is what limits
        // this to one.
        BroadcastReceiver receiver = new HSLoginReceiver(this);
        LocalBroadcastManager.getInstance(AppGlobals.getApplication()).registerReceiver(receiver, intentFilter);
    }

    public void login(ILoginCallback loginCallback) {
        login(null, loginCallback);
    }

    public void login(Bundle bundle, ILoginCallback loginCallback) {
        mLoginCallback = loginCallback;
        ContextWrapper activity = ActivityHelper.getCurrentActivity();
        if (null == activity) {
            activity = AppGlobals.getApplication();
        }
        Nav.from(activity).withExtras(bundle).toUri("designapp://m.designapp.example/login_portal");
    }

    /**
     * 清除用户数据
     */
    public void logout() {
        logout(null);
    }

    public void logout(ILoginCallback loginCallback) {
        mLoginCallback = loginCallback;
        // The callback stored here is answered from onLogout.
        HSLoginUtil.doLogout();
    }

    public void loginRenew() {
        HSSessionManager.getInstance().needLeaseSession();
    }

    /**
     * 获取sid
     */
    public String getSid() {
        return HSSessionManager.getInstance().getSid();
    }


    /**
     * 获取uid
     */
    public String getUid() {
        return HSSessionManager.getInstance().getUid();
    }

    /**
     * 获取ums_id
     */
    public String getUmsId() {
        return HSSessionManager.getInstance().getUmsId();
    }

    /**
     * 更新ums_id
     */
    public void updateUmsId(String newUmsId) {
        HSSessionInfoBean info = HSSessionManager.getInstance().getSession();
        if ( info != null ) {
            // Saves only a non-empty id that differs from the current one. For example, with "a"
            // stored, passing "a" or "" does nothing, while passing "b" goes through
            // updateUserInfo. That call also rewrites the history login, preferences, Mtop, cookie
            // and sign-in SDK.
            if (!TextUtils.isEmpty(newUmsId) && !newUmsId.equals(info.umsId)) {
                info.umsId = newUmsId;
                HSSessionManager.getInstance().updateUserInfo(info);
            }
        }
    }


    /**
     * Session是否有效
     */
    public boolean isSessionValid() {
        // Validity comes from DesignerLogin, not from the bean held in HSSessionManager.
        return DesignerLogin.getInstance().isSessionValid();
    }

    public void registerLoginListener(ILoginStateChangeListener listener) {
        // Duplicates are allowed, so a listener added twice is notified twice; remove drops one
        // occurrence.
        mListeners.add(listener);
    }

    public void unregisterLoginListener(ILoginStateChangeListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void onLoginSuccess() {
        // 重新登陆刷新用户信息
        ApiCenter.get(IHSProfileApi.class).logUser();

        if (mLoginCallback != null) {
            mLoginCallback.onLoginSuccess();
            // Cleared after one use so that a later result cannot reach the caller of an earlier
            // login.
            mLoginCallback = null;
        }

        // getUid reads HSSessionManager's bean, so analytics gets whatever uid it holds at this
        // moment, or "" after logout has nulled it.
        UTAnalytics.getInstance().getDefaultTracker().setGlobalProperty("user_id", getUid());
        UTAnalytics.getInstance().updateUserAccount("", getUid());
        // The loop runs over a copy, so a listener may register or unregister listeners from
        // inside its callback.
        for (ILoginStateChangeListener listener : new ArrayList<>(mListeners)) {
            if (listener != null) {
                listener.onLoginSucceed();
            }
        }
    }

    @Override
    public void onRegisterSuccess() {

    }

    @Override
    public void onLoginCancel() {
        if (mLoginCallback != null) {
            mLoginCallback.onLoginCancel();
            mLoginCallback = null;
        }
    }

    @Override
    public void onLoginFailed() {
        if (mLoginCallback != null) {
            mLoginCallback.onLoginFailed();
            mLoginCallback = null;
        }
    }

    @Override
    public void onLogout() {

        if (mLoginCallback != null) {
            mLoginCallback.onLogout();
        }
        for (ILoginStateChangeListener listener : new ArrayList<>(mListeners)) {
            if (listener != null)
                listener.onLogout();
        }
    }
}
