/*
 * Drives MiuiBooster calls for submit and cancel, gated on API 17 and a stored permission value.
 * The static permissionState starts at -1; submit, cancel and isSupported each query MiuiBooster.b
 * while the stored value is negative, so a non-negative value is kept for the process while a
 * negative one is queried again on the next call. Only a non-negative value lets the booster calls
 * run, and their raw int result becomes the message of a SUCCESS result.
 */
package com.taobao.android.hresource.interactors;

import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.util.Log;

import com.miui.miuibooster.MiuiBooster;
import com.taobao.tao.log.TLog;

import java.util.concurrent.atomic.AtomicInteger;

public class MiResourceInteractor implements ResourceInteractor {

    //原子封装的状态记录
    private static final AtomicInteger permissionState = new AtomicInteger(-1);
    /**
     * Passed as the fourth argument to MiuiBooster.c on each submit. It is public static, so
     * changing it affects later submits.
     */
    public static int requestDuration = 10000;

    //小米创建
    MiResourceInteractor (){

    }

    //小米处理提交：需API17以上，且checkPermission结果不小于零
    @Override
    public ErrorCodeMsg submit(int sceneId, String description, String pageClassName, String page, Object... extra) {
        // JELLY_BEAN_MR1 is API 17; below it no booster call is attempted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return new ErrorCodeMsg(ErrorCodeMsg.UNABLE_MI_SDKUNDER17);
        }

        try {
            TLog.logd("MiResource", "", "submit sceneId :" + sceneId);
            if (permissionState.get() < 0) {    //未校验权限时先校验
                int permissionResult = MiuiBooster.b(Process.myPid(), Process.myUid(), Process.myTid(), SystemClock.elapsedRealtimeNanos());
                android.util.Log.e("MiResource", "checkPermission = " + permissionResult);
                permissionState.set(permissionResult);
            }

            TLog.logd("MiResource", "", "submit permission = " + permissionState.get());
            if (permissionState.get() >= 0) {
                // The scene id is passed twice. The int result is never checked, so any value
                // yields SUCCESS with that number as the message.
                int result = MiuiBooster.c(sceneId, sceneId, 1, requestDuration, Process.myPid(), SystemClock.elapsedRealtimeNanos());
                android.util.Log.e("MiResource", "requestCpuHighFreq = " + result);
                return new ErrorCodeMsg(ErrorCodeMsg.SUCCESS, String.valueOf(result));
            } else {
                // The stored negative value becomes the message; a stored -2 gives code -23 with
                // message "-2".
                return new ErrorCodeMsg(ErrorCodeMsg.UNABLE_MI_CHECK_PERMISSION_FAILED, String.valueOf(permissionState.get()));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return new ErrorCodeMsg(ErrorCodeMsg.EXCEPTION);
    }

    //是否支持小米
    @Override
    public boolean isSupported() {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return false;
            }

            if (permissionState.get() < 0) {
                // This is the same query submit makes, so when AgentResourceInteractor's
                // constructor calls isSupported on MTK hardware, submit later finds the value
                // already stored.
                permissionState.set(MiuiBooster.b(Process.myPid(), Process.myUid(), Process.myTid(), SystemClock.elapsedRealtimeNanos()));
            }
            
            return permissionState.get() >= 0;
        } catch (Throwable t) {
            t.printStackTrace();
            return false;
        }
    }

    //小米取消
    @Override
    public ErrorCodeMsg cancel(int sceneId, Object... extra) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return new ErrorCodeMsg(ErrorCodeMsg.UNABLE_MI_SDKUNDER17);
        }

        Log.d("MiResource", "cancel " + sceneId);
        try {
            if (permissionState.get() < 0) {
                int permissionResult = MiuiBooster.b(Process.myPid(), Process.myUid(), Process.myTid(), SystemClock.elapsedRealtimeNanos());
                android.util.Log.e("MiResource", "checkPermission = " + permissionResult);
                permissionState.set(permissionResult);
            }

            if (permissionState.get() >= 0) {
                // The result is only reported as the message, never checked.
                int result = MiuiBooster.a(Process.myTid(), SystemClock.elapsedRealtimeNanos());
                return new ErrorCodeMsg(ErrorCodeMsg.SUCCESS, String.valueOf(result));
            } else {
                return new ErrorCodeMsg(ErrorCodeMsg.UNABLE_MI_CHECK_PERMISSION_FAILED, String.valueOf(permissionState.get()));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Reached only after a Throwable was caught above.
        return new ErrorCodeMsg(ErrorCodeMsg.EXCEPTION);
    }

    @Override
    public String getName() {
        return "MiResourceInteractor";
    }


}
