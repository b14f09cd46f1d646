/*
 * Receives login and logout broadcasts, keeps login state in public flags that the launcher
 * controllers read and write, and passes each event to one OnLoginListener as a numeric type. A
 * success broadcast sets both login flags and then reports type 2. Before that, it reports type 1
 * once, and only when the shared OnLineMonitorRegister already says boot has finished. Logout
 * reports type 3 and leaves the flags unchanged. Events that arrive while no listener is assigned
 * are dropped.
 */
package com.taobao.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.taobao.login4android.broadcast.LoginAction;
import com.taobao.login4android.broadcast.LoginBroadcastHelper;
import com.taobao.tao.TaobaoApplication;

/**
 * 里面封装了整个登陆广播的注册、反注册、分发操作，尤其是isLogin/isNotifyByLogin等在过线监控和登陆广播中通用的参数也都归入本类中进行处理
 */
class LoginBroadcastRegister {
    /**
     * Created lazily on registration and set to null on unregistration, so the next registration
     * builds a fresh receiver.
     */
    private BroadcastReceiver mReceiver;

    // 标识是否登陆，登陆成功后为true
    public volatile boolean mIsLogin;
    //获取到登陆广播后，该值被置为true，并且不受退出登陆影响。
    public boolean mIsNotifyByLogin;

    // 标识本地已登录状态是否发送，该状态只触发一次
    public volatile boolean mIsLogInSend;

    /**
     * Shared with the controller; only its boot-finished flag is read here, to decide whether a
     * login counts as cold.
     */
    private OnLineMonitorRegister mLauncherDelayer;

    LoginBroadcastRegister(OnLineMonitorRegister launcherDelayer) {
        this.mLauncherDelayer = launcherDelayer;
    }

    /**
     * 登陆广播接收者
     */
    private class LoginBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String actionStr = intent.getAction();
                // The action must be exactly the name of a LoginAction constant; Enum.valueOf
                // throws for any other string, including null.
                LoginAction actionObj = LoginAction.valueOf(actionStr);
                switch (actionObj) {
                    case NOTIFY_LOGIN_SUCCESS:
                        mIsNotifyByLogin = true;
                        mIsLogin = true;

                        // 判断是否是冷启动登陆成功：冷登陆
                        if (mLauncherDelayer.mIsBootFinished && !mIsLogInSend) {
                            mIsLogInSend = true;
                            if (null != mOnLoginListener) {
                                mOnLoginListener.onReceiveLoginBroadcast(1);
                            }
                        }

                        if (null != mOnLoginListener) {
                            mOnLoginListener.onReceiveLoginBroadcast(2);
                        }
                        break;
                    case NOTIFY_LOGOUT:
                        //退出登陆嘛，肯定是要有回调的
                        if (null != mOnLoginListener) {
                            mOnLoginListener.onReceiveLoginBroadcast(3);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 注册或反注册登陆广播接收者
     *
     * @param isRegister 是注册还是反注册
     */
    public void registerOrUnRegister(boolean isRegister) {
        if (isRegister) {
            // An existing receiver is reused, so registering twice hands the same instance to the
            // helper again.
            if (mReceiver == null) {
                mReceiver = new LoginBroadcastReceiver();
            }
            LoginBroadcastHelper.registerLoginReceiver(TaobaoApplication.sApplication, mReceiver);
        } else {
            // Unregistering with no receiver does nothing, so repeated calls have no effect.
            if (mReceiver != null) {
                LoginBroadcastHelper.unregisterLoginReceiver(TaobaoApplication.sApplication, mReceiver);
                mReceiver = null;
            }
        }
    }

    public OnLoginListener mOnLoginListener;

    public interface OnLoginListener {
        /**
         * 登陆广播分发接口
         *
         * @param broadcastType 1 冷登陆的成功  2 登陆成功的广播  3 退出登陆的广播
         */
        void onReceiveLoginBroadcast(int broadcastType);
    }
}
