/*
 * Static device-state checks for runtime permissions, notification permission, Bluetooth, location
 * mode and Wi-Fi, each choosing a path by API level. Methods with a try block return a default
 * instead of throwing: false for permission and notification checks, true for isLocationEnabled,
 * which also answers true below API 24.
 */
package com.alibaba.ariver.commonability.core.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * utility to check system related info
 */
public class SystemUtils {

    /**
     * 版本大于等于19，即Android 4.4，使用反射检查
     */
    @TargetApi(19)
    private static boolean isNotificationEnabledLegacy(Context context) {
        // Looks up AppOpsManager.checkOpNoThrow by reflection and asks it, with the value of the
        // OP_POST_NOTIFICATION field, whether this app's uid and package may post notifications.
        // MODE_ALLOWED gives true; MODE_IGNORED, any other mode and any reflection failure give
        // false.
        try{
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            Class appOpsManagerClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsManagerClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            checkOpNoThrowMethod.setAccessible(true);

            Field opPostNotificationValue = appOpsManagerClass.getDeclaredField("OP_POST_NOTIFICATION");
            opPostNotificationValue.setAccessible(true);
            // The field is static, so the object passed to get is ignored.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            int ret = (Integer)checkOpNoThrowMethod.invoke(manager, value, uid, pkg);
            if (ret == AppOpsManager.MODE_ALLOWED) {
                return true;
            } else if (AppOpsManager.MODE_IGNORED == ret) {
                return false;
            } else {
                // rare cases 模式既不允许也不忽略，默认返回false表示不支持通知
                RVLogger.d("CommonAbility#SystemUtils", "getNotificationsEnabledCompatKitkat, result code is " + ret);
            }
        } catch (Throwable e) {
            RVLogger.e("CommonAbility#SystemUtils", "getNotificationsEnabledCompatKitkat", e);
        }
        return false;
    }


    /**
     * 版本大于等于24，Android 7.0, 直接调用官方接口
     */
    @TargetApi(24)
    private static boolean isNotificationEnabledApi24(Context context) {
        // Any failure, including a missing NotificationManager, is logged and reported as false.
        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            return manager.areNotificationsEnabled();
        } catch (Throwable e) {
            RVLogger.e("CommonAbility#SystemUtils", "getNotificationsStateCompatApi24", e);
        }
        return false;
    }


    /**
     * False for a null context or when the check throws. From API 23,
     * ContextCompat.checkSelfPermission reflects runtime grants; earlier,
     * PackageManager.checkPermission is asked about this package.
     */
    public static boolean hasPermission(Context context, String permission) {
        if (context == null) {
            return false;
        }
        boolean granted = false;
        try {
            //AndroidM 系统以上，使用兼容包提供的接口进行判断
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                granted = ContextCompat.checkSelfPermission(context,
                        permission) == PackageManager.PERMISSION_GRANTED;
            } else {
                //小于AndroidM系统，使用PackageManager判断
                PackageManager pm = context.getPackageManager();
                String packageName = context.getPackageName();
                int ret = pm.checkPermission(permission, packageName);
                if (ret == PackageManager.PERMISSION_GRANTED) {
                    granted = true;
                }
            }
            return granted;
        } catch (Throwable t) {
            RVLogger.e("CommonAbility#SystemUtils", "os rejected this operation");
        }
        return false;
    }


    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // devices without Bluetooth have no default adapter
        return adapter != null && adapter.isEnabled();
    }

    /**
     * 手机GPS模块是否打开
     */
    @SuppressLint("NewApi")
    public static boolean isLocationEnabled(Context context) {
        // 只需要处理7.0以上
        if(android.os.Build.VERSION.SDK_INT>= Build.VERSION_CODES.N){
            // Only LOCATION_MODE_OFF gives false, and it is also the default when the setting is
            // absent; any other mode or a read failure gives true.
            try {
                int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE,
                        Settings.Secure.LOCATION_MODE_OFF);
                if (locationMode == Settings.Secure.LOCATION_MODE_OFF) {
                    return false;
                }
            } catch (Throwable t) {
                RVLogger.d("CommonAbility#SystemUtils", "isGpsSwitchOPen, error,msg="+t);
                return true;
            }
        }
        return true;
    }


    /**
     * 是否开启允许通知权限
     *
     * @return true, 开启， 否则false
     */
    @SuppressLint("NewApi")
    public static boolean areNotificationsEnabled2(Context context) {
        // A null context gives false. API 24 and up asks NotificationManager directly, API 19 to
        // 23 uses the reflective AppOps check, and anything older reports false.
        if (context == null) {
            return false;
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return isNotificationEnabledApi24(context);
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return isNotificationEnabledLegacy(context);
        } else {
            return false;
        }
    }

    /**
     * Gets WifiManager through the application context, so context must not be null; a missing
     * service counts as disabled.
     */
    public static boolean isWifiEnabled(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (manager == null) {
            return false;
        }
        return manager.isWifiEnabled();
    }
}
