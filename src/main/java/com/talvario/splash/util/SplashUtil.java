package com.talvario.splash.util;

import android.app.ActivityManager;
import android.content.Context;

import com.talvario.base.IKV;
import com.talvario.base.KV;
import com.talvario.log.DesignerLog;

import java.text.SimpleDateFormat;
import java.util.List;

public class SplashUtil {
    public static final String TAG = "SplashUtil";
    //新隐私政策是否已同意的KEY
    private static final String __KEY_NEW_PROVISION_AGREED = "__KEY_NEW_PROVISION_AGREED";
    /**
     * Passes true as the default for "show_intro" and also returns true if the read throws, so a
     * failure counts as a first launch.
     */
    public static boolean isFirstLaunch() {
        boolean isFirst = true;
        try {
            //gioDsign存放了是否是第一次启动的标志
            IKV gioDesign = KV.getInstance("designersplash");
            isFirst = gioDesign.getBoolean("show_intro",true);
        } catch (Exception e) {
            DesignerLog.error(TAG,"exception occurred in firstLaunch: "+e.getMessage() );
        }
        return isFirst;
    }

    /**
     * Returns a "yyyy-MM-dd" string in the device's default time zone. It is used as the key for
     * the per-day show counter.
     */
    private static String getCurrentDate(){
        //获取当前时间戳
        long timestamp = System.currentTimeMillis();
        //将时间戳转成格式化日期
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(timestamp);
    }

    /**
     * 判断用户是否已同意新隐私政策
     */
    public static boolean isProvisionAgreed(){
        try {
            return KV.getInstance("designersplash").getBoolean(__KEY_NEW_PROVISION_AGREED, false);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void setProvisionAgreed(){
        KV.getInstance("designersplash").putBoolean2(__KEY_NEW_PROVISION_AGREED, true);
    }

    public static void setShowIntro(boolean showIntro){
        KV.getInstance("designersplash").putBoolean2("show_intro", showIntro);
    }

    /**
     * Reads today's counter, which is 0 if nothing was written. After two updateAdShowCount calls
     * on the same day this returns true, and it resets when the date key changes.
     */
    public static boolean isShowLimitReached(){
        int currentShowTimes = KV.getInstance("designersplash").getInt(getCurrentDate(),0);
        DesignerLog.error(TAG, "in reachShowLimit, the currentShowTimes is: " + currentShowTimes);
        return currentShowTimes >= 2;
    }

    /**
     * Does a read, increment and write on today's date key. The first call of a day stores 1 and
     * the second stores 2.
     */
    public static void updateAdShowCount(){
        String date = getCurrentDate();
        int currentShowTimes = KV.getInstance("designersplash").getInt(date,0);
        DesignerLog.error(TAG, "in updateAdShow, the date is: " + date + ", the time is: " + currentShowTimes);
        KV.getInstance("designersplash").putInt(date, ++currentShowTimes);
    }

    /**
     * 结束应用的所有进程
     */
    public static void killAppProcesses(Context context) {
        try {
            ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
            for (int i = 0; i < list.size(); i++) {
                ActivityManager.RunningAppProcessInfo apinfo = list.get(i);
                if (apinfo.processName.contains(context.getPackageName() + ":")) {
                    android.os.Process.killProcess(apinfo.pid);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //结束本身
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
