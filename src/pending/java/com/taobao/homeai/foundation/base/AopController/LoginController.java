/*
 * Ties a screen's lifecycle to the app's login state. When login is required, onCreate records the
 * current login id and registers a broadcast receiver with the login helper. The receiver forwards
 * each login action string to handleLoginAction, which updates the pending, closed and changed
 * flags. onVisibleChanged and onResume then read those flags. A visible screen that needs login
 * closes its check, opens the login page, or finishes the activity. A user switch noticed
 * off-screen is settled on the next resume, and the receiver is removed in onDestroy.
 */
package com.taobao.homeai.foundation.base.AopController;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.taobao.android.nav.Nav;
import com.taobao.homeai.AppGlobals;
import com.taobao.homeai.beans.impl.LoginManager;
import com.taobao.homeai.foundation.utils.LogUtils;
import com.taobao.login4android.broadcast.LoginBroadcastHelper;

import java.lang.ref.WeakReference;

import mtopsdk.mtop.intf.Mtop;

import tb.BaseController;
import tb.ErrorReporter;

public class LoginController extends BaseController {

    public static class CustomLoginBroadcastReceiver extends BroadcastReceiver {

        /**
         * Held weakly so the registered receiver does not keep the controller alive; once the
         * controller is collected, broadcasts are ignored.
         */
        private WeakReference<LoginController> controllerRef;

        public CustomLoginBroadcastReceiver(LoginController c) {
            controllerRef = new WeakReference<>(c);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                LoginController c = controllerRef.get();
                // Actions are forwarded only while the controller exists and still has a host
                // context; any exception is reported rather than thrown out of the broadcast.
                if (intent != null && c != null) {
                    Context hostContext = c.context;
                    if (hostContext != null) {
                        String action = intent.getAction();
                        c.handleLoginAction(action);
                    }
                }
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
    }

    public interface LoginListener {
    }

    private LoginListener listener;

    /**
     * Set after a logout, cancel or failure broadcast, and cleared on success, on resume and after
     * gotoLogin.
     */
    protected boolean loginPending;
    /**
     * Once set by markClosed, later visibility changes skip the login check, and a success
     * broadcast checks for a user switch instead.
     */
    private boolean closed;
    private boolean requireLogin;
    private boolean stateChanged;
    private boolean ignoreLogout;

    /**
     * Login id seen at creation, compared by checkUserChanged to detect a different user.
     */
    private String lastUserId;

    private CustomLoginBroadcastReceiver loginReceiver;

    protected LoginController() {
        super(null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        LogUtils.log(getClass().getSimpleName(), "onCreate");

        lastUserId = LoginManager.getInstance().getLoginId();

        // Only this branch registers the receiver, since registerLoginReceiver(false) does nothing
        // while requireLogin is false.
        if (this.requireLogin) {
            registerLoginReceiver(true);

            if (!LoginManager.getInstance().isLogin()) {
                Nav.from((Activity)context).toUri("http://login.mall.example/login.htm");
            }
        } else {
            registerLoginReceiver(false);
        }
    }

    private void registerLoginReceiver(boolean instanceLevel) {
        if (instanceLevel || this.requireLogin) {
            // Reuses one receiver instance so repeated registration and the later unregister refer
            // to the same object.
            if (loginReceiver == null) {
                loginReceiver = new CustomLoginBroadcastReceiver(this);
            }
            LoginBroadcastHelper.registerLoginReceiver(AppGlobals.getApplication(), loginReceiver);
        }
    }

    protected void unregisterLoginReceiver() {
        if (loginReceiver != null) {
            LoginBroadcastHelper.unregisterLoginReceiver(AppGlobals.getApplication(), loginReceiver);
        }
    }

    @Override
    public void onDestroy() {

        unregisterLoginReceiver();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Clears the pending flag unless login is required, a login is pending, and the user is
        // still not logged in; a user change deferred by checkUserChanged is then marked closed.
        if (!this.requireLogin || !loginPending || LoginManager.getInstance().isLogin()) {
            loginPending = false;
            if (stateChanged) {
                stateChanged = false;
                markClosed();
            }
        }

    }

    private static boolean isLoginSuccessAction(String action) {
        // A compareTo result of zero means exact string equality.
        return action.compareTo("NOTIFY_LOGIN_SUCCESS") == 0;
    }

    private static boolean isLogoutAction(String action, boolean ignoreLogout) {
        // With ignoreLogout set, only cancel and failure count; for example, NOTIFY_LOGOUT then
        // matches neither check and is dropped.
        return (!ignoreLogout && action.compareTo("NOTIFY_LOGOUT") == 0)
                || action.compareTo("NOTIFY_LOGIN_CANCEL") == 0
                || action.compareTo("NOTIFY_LOGIN_FAILED") == 0;
    }

    protected void handleLoginAction(String action) {
        // Null or empty actions are ignored here, because the comparisons below would throw on
        // null.
        if (action == null || action.length() <= 0) {
            return;
        }

        // 需要处理的登录事件
        if (isLoginSuccessAction(action)) {
            // 登录成功
            loginPending = false;

            if (LoginManager.getInstance().isLogin()) {
                // 向Mtop注册当前的会话信息
                Mtop.a((Activity) context).a(LoginManager.getInstance().getSid(), LoginManager.getInstance().getEcode(), LoginManager.getInstance().getUserId());
            }
            // A first success closes the check; a success after closing may mean a different
            // account, so the user id is compared.
            if (!this.closed) {
                markClosed();
            } else {
                checkUserChanged();
            }
        } else if (isLogoutAction(action, ignoreLogout)) {
            // 登出、取消登录或登录失败
            loginPending = true;
            if (this.requireLogin) {
                LoginManager.getInstance().isLogin();
            }
        }
    }

    public boolean checkUserChanged() {
        if (this.requireLogin) {
            // 检查是否切换了user，这里需要和lastUserId进行检查
            String loginId = LoginManager.getInstance().getLoginId();
            // With no stored id, the current id is adopted, so the first check counts as a change
            // only when the current id is also null.
            if (lastUserId == null) {
                lastUserId = loginId;
            }
            if (lastUserId != null && TextUtils.equals(loginId, lastUserId)) {
                // 不需要处理
            } else {
                // If this activity is on top and logouts are not ignored, the listener branch
                // runs; otherwise stateChanged defers handling to onResume.
                if (!this.ignoreLogout && isTopActivity()) {
                    if (listener != null) {
                    }
                } else {
                    // 登录ID不一样，等到onResume时再处理
                    stateChanged = true;
                }
            }
        }

        // Returns true in every case.
        return true;
    }

    private void gotoLogin() {
        // Skips opening the login page while a login is pending or the activity is finishing, and
        // clears the pending flag either way.
        if (!loginPending && !((Activity)context).isFinishing()) {
            Nav.from((Activity)context).toUri("http://login.mall.example/login.htm");
        }
        loginPending = false;
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);

        // Runs only on becoming visible before the check is closed. If logged in, the check
        // closes; if not pending, login opens; if pending after a logout, cancel or failure, the
        // activity finishes.
        if (isVisible && !closed) {
            if (this.requireLogin) {
                // 需要登录
                if (LoginManager.getInstance().isLogin()) {
                    markClosed();
                } else if (!this.loginPending) {
                    gotoLogin();
                } else {
                    // 需要结束当前Activity
                    ((Activity) context).finish();
                }
            } else {
                markClosed();
            }
        }

    }

    private void markClosed() {
        closed = true;
    }

    @SuppressWarnings("deprecation")
    private boolean isTopActivity() {
        // Asks the activity manager for the single most recent running task to read its top
        // activity.
        ActivityManager am = (ActivityManager)AppGlobals.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        boolean isTop = false;
        try {
            // Compares the top activity's class name with the host context's class name. Only a
            // NullPointerException is caught, and the result is then false.
            String topName = am.getRunningTasks(1).get(0).topActivity.getClassName();
            isTop = context.getClass().getName().equals(topName);
        } catch (NullPointerException e) {
            ErrorReporter.report(e);
        }
        return isTop;
    }

}
