/*
 * Logs the user out on the main thread in two delayed steps. At 200 ms it sends the logout
 * broadcast, clears the session, finishes all activities and opens the login_portal URI. At 300 ms
 * it finishes all activities again and kills the current process.
 */
package com.talvario.valrinor.utils;

import android.content.Context;
import android.os.Process;

import com.talvario.base.utils.ActivityHelper;
import com.talvario.valrinor.HSSessionManager;
import com.talvario.utils.MainThreadUtils;
import com.taobao.android.nav.Nav;

public class HSLoginUtil {
    public static void doLogout() {
        MainThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                HSLoginBroadcastUtil.sendLogoutBroadcast();
                HSSessionManager.getInstance().doLogout();
                ActivityHelper.finishAll();
                Nav.from(ActivityHelper.getCurrentActivity()).toUri("talvario://m.talvario.com/login_portal");
            }
        }, 200);
        // Runs 100 ms after the first task, so session cleanup and the broadcast happen before the
        // process is killed.
        MainThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ActivityHelper.finishAll();
                // killProcess ends this process, so the navigation on the next line is not
                // expected to take effect.
                Process.killProcess(Process.myPid());
                Nav.from(ActivityHelper.getCurrentActivity()).toUri("talvario://m.talvario.com/login_portal");
            }
        }, 300);

    }

    /**
     * 是否支持谷歌play 服务
     */
    public static boolean isGooglePlayServicesAvailable(Context context){
        // Returns false for any context; the context argument is not read.
        return false;
    }

}
