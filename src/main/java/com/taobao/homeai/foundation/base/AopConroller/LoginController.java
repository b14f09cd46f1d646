/*
 * Ties a host activity to login state and reports to the host through ILoginCallBack when to load
 * data, when login succeeded or failed, and when to close. onCreate records the current nick. When
 * login is required, it registers a login broadcast receiver and opens the login page if there is
 * no valid session. Broadcasts reach handleLoginBroadcastCustom through a weakly held receiver.
 * Window focus triggers the first data load, and onResume either finishes the host after a
 * canceled login or runs a deferred refresh. The flags dataLoaded, loginCanceled and needRefresh
 * carry state between these paths.
 */
package com.taobao.homeai.foundation.base.AopConroller;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.taobao.android.nav.Nav;
import com.taobao.homeai.AppGlobals;
import com.taobao.homeai.beans.impl.IHomeLogin;
import com.taobao.homeai.foundation.utils.LtLogUtils;
import com.taobao.login4android.broadcast.LoginBroadcastHelper;

import java.lang.ref.WeakReference;

import mtopsdk.mtop.intf.Mtop;

public class LoginController extends BaseController {

    /**
     * Set by load(). It decides whether a login success starts the first load or goes through
     * onLoginSuccess.
     */
    private boolean dataLoaded = false;
    protected boolean loginCanceled = false;
    private CustomLoginBroadcastReceiver loginReceiver;
    /**
     * Nick seen at creation. A later login success compares against it to detect an account
     * switch.
     */
    private String curUserNick;
    /**
     * Set when an account switch is seen but the host is not closed. onResume clears it and calls
     * load().
     */
    private boolean needRefresh = false;
    /**
     * When true, NOTIFY_LOGOUT is not treated as a failure, and failures or account switches never
     * finish the host directly.
     */
    private boolean keepStay = false;
    private boolean isLoginRequired = true;
    private ILoginCallBack loginCallBack;

    public LoginController(Activity context,boolean isLoginRequired ,boolean keepStay ,ILoginCallBack callBack) {
        super(context);
        this.isLoginRequired = isLoginRequired;
        this.keepStay = keepStay;
        loginCallBack = callBack;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LtLogUtils.Logd(getClass().getSimpleName(), "onCreate");

        curUserNick = IHomeLogin.instance().getNick();
        if (isLoginRequired) {
            observerLoginStatus(true);
            if (!IHomeLogin.instance().isSessionValid()) {
                Nav.from((Activity) mContext).toUri("http://login.m.taobao.com/login.htm");
            }
        } else {
           // With both isLoginRequired and the force flag false, the guard in observerLoginStatus
           // fails, so no receiver is registered.
           observerLoginStatus(false);
        }
    }
    
    private void observerLoginStatus(boolean isForceObserver) {
        if (isLoginRequired || isForceObserver) {
            if (null == loginReceiver) {
                // The receiver is created once and reused, so later registrations and
                // unregistration use the same instance.
                loginReceiver = new CustomLoginBroadcastReceiver(this);
            }
            LoginBroadcastHelper.registerLoginReceiver(AppGlobals.getApplication(), loginReceiver);
        }
    }

    protected void unObserverLoginStatus() {
        if (null != loginReceiver) {
            LoginBroadcastHelper.unregisterLoginReceiver(AppGlobals.getApplication(), loginReceiver);
        }
    }

    @Override
    public void onDestroy() {
        unObserverLoginStatus();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: login is required, the user backed out of the login page (loginCanceled true)
        // and there is still no session, so the host is told to finish. In any other case the
        // cancel flag is cleared and a refresh deferred by an account switch runs.
        if (isLoginRequired && loginCanceled && !IHomeLogin.instance().isSessionValid()) {
            if (loginCallBack != null) {
                loginCallBack.finish();
            }
        } else {
            loginCanceled = false;
            if (needRefresh) {
                needRefresh = false;
                load();
            }
        }
    }

    private static boolean isSuccessAction(String action) {
        // compareTo returning 0 means the strings are equal. The caller has already rejected null
        // and empty actions.
        return action.compareTo("NOTIFY_LOGIN_SUCCESS") == 0 ? true : false;
    }

    private static boolean isFailAction(String action, boolean keepStay) {
        // The ternary applies to the whole || chain. NOTIFY_LOGOUT counts as failure only when
        // keepStay is false; NOTIFY_LOGIN_CANCEL and NOTIFY_LOGIN_FAILED always count.
        return (!keepStay && action.compareTo("NOTIFY_LOGOUT") == 0)
                || action.compareTo("NOTIFY_LOGIN_CANCEL") == 0
                || action.compareTo("NOTIFY_LOGIN_FAILED") == 0 ? true : false;
    }

    protected void handleLoginBroadcastCustom(String action) {
        if (action != null && action.length() > 0) {
            if (isSuccessAction(action)) {
                loginCanceled = false;
                if (IHomeLogin.instance().isSessionValid()) {
                    // Registers the new sid, ecode and user id with the Mtop instance for this
                    // context, but only when the session reports valid.
                    Mtop.instance((Activity) mContext)
                            .registerSessionInfo(IHomeLogin.instance().getSid(),
                                    IHomeLogin.instance().getEcode(),
                                    IHomeLogin.instance().getUserId());
                }
                // A first login success with nothing loaded yet starts the load. Once data exists,
                // onLoginSuccess checks for an account switch instead.
                if (!dataLoaded) {
                    load();
                } else {
                    onLoginSuccess();
                }
            } else if (isFailAction(action, keepStay)) {
                loginCanceled = true;
                if (loginCallBack != null) {
                    loginCallBack.onLoginFailed();
                }
                // The host is finished only when login is required, there is still no session,
                // keepStay is false and a callback exists.
                if ((isLoginRequired && !IHomeLogin.instance().isSessionValid()) && !keepStay && loginCallBack != null) {
                    loginCallBack.finish();
                }
            }
        }
    }

    public boolean onLoginSuccess() {
        if (isLoginRequired) {
            String newNick = IHomeLogin.instance().getNick();
            // If no nick was known at creation, the new one is adopted. Example: null then "a"
            // gives "a" equal to "a", so there is no switch. If getNick also returns null, the
            // check below treats it as a switch.
            if (curUserNick == null) {
                curUserNick = newNick;
            }

            if (curUserNick == null || !TextUtils.equals(newNick, curUserNick)) {
                // On a switch, finish only when the host is the top activity and keepStay is
                // false. Otherwise defer to onResume through needRefresh.
                if (!keepStay && isTopActivity()) {
                    if (null != loginCallBack) {
                        loginCallBack.finish();
                    }
                } else {
                    needRefresh = true;
                }
            }
        }
        if (null != loginCallBack) {
            loginCallBack.onLoginSuccess();
        }
        return true;
    }

    private void reLogin() {
        // Opens the login page unless a cancel was recorded or the activity is finishing, then
        // clears the cancel flag in every case.
        if (!loginCanceled) {
            if (!((Activity) mContext).isFinishing()) {
                Nav.from((Activity) mContext).toUri("http://login.m.taobao.com/login.htm");
            }
        }
        loginCanceled = false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // dataLoaded makes this path load at most once. When login is required without a
            // session, the first focus opens login and a focus after a cancel finishes the
            // activity.
            if (!dataLoaded) {
                if (isLoginRequired) {
                    if (IHomeLogin.instance().isSessionValid()) {
                        load();
                    } else {
                        if (!loginCanceled) {
                            reLogin();
                        } else {
                            ((Activity) mContext).finish();
                        }
                    }
                } else {
                    load();
                }
            }
        }
    }

    private void load() {
        dataLoaded = true;
        if (null != loginCallBack) {
            loginCallBack.dataLoad();
        }
    }

    private boolean isTopActivity() {
        boolean result = false;
        ActivityManager activityManager = (ActivityManager) AppGlobals.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        try {
            // Compares the top activity of the first running task with the host's class name. A
            // NullPointerException along the way leaves the result false.
            ActivityManager.RunningTaskInfo runningTaskInfo = activityManager.getRunningTasks(1).get(0);
            ComponentName cn = runningTaskInfo.topActivity;
            String topActivityName = cn.getClassName();
            result = mContext.getClass().getName().equals(topActivityName);
        } catch (NullPointerException e1){
            e1.printStackTrace();
        }
        return result;
    }

    public static class CustomLoginBroadcastReceiver extends BroadcastReceiver {

        /**
         * 使用弱引用持有controller，避免receiver导致的内存泄露
         */
        private WeakReference<LoginController> currentTask;

        public CustomLoginBroadcastReceiver(LoginController controller) {
            this.currentTask = new WeakReference<LoginController>(controller);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                LoginController loginController = this.currentTask.get();
                // Returns quietly if the controller was collected, has no context, or the intent
                // is null. Exceptions from handling are caught and printed.
                if (intent == null || loginController == null || loginController.mContext == null) {
                    return;
                }
                String action = intent.getAction();
                loginController.handleLoginBroadcastCustom(action);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Host-side hooks. Every call site checks for a null callback first, so a null callback simply
     * disables them.
     */
    public interface ILoginCallBack {
        //登陆成功回调
        void onLoginSuccess();
        //登陆失败回调
        void onLoginFailed();
        //当前页面结束
        void finish();
        //加载数据接口
        void dataLoad();
    }
}
