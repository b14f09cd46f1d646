/**
 * Stand-in for the log SDK's EnvironmentInfo: the app, device and network facts that a
 * diagnosis report carries, read from this device through the Android APIs (and the device id and
 * login stand-ins); what the device doesn't tell gives null.
 */
package com.taobao.tao.log.environment;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.Process;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.ta.utdid2.device.UTDevice;
import com.taobao.login4android.api.Login;
import com.taobao.tao.TaoPackageInfo;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

public class EnvironmentInfo {

    public static String getUTDID(Context context) {
        return UTDevice.getUtdid(context);
    }

    public static String getDevicesID(Context context) {
        return UTDevice.getUtdid(context);
    }

    public static String getAppBuild(Context context) throws Exception {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        return String.valueOf(info.versionCode);
    }

    public static String getAppkey(Context context) {
        return context.getPackageName();
    }

    public static String getAppVersion() {
        return TaoPackageInfo.getVersion();
    }

    public static String getChannel() {
        return TaoPackageInfo.getTTID();
    }

    /** The memory this process holds, in kB (its total proportional set size). */
    public static String getThisProcessMemeryInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Debug.MemoryInfo[] infos = am.getProcessMemoryInfo(new int[]{Process.myPid()});
        return infos == null || infos.length == 0 ? null : String.valueOf(infos[0].getTotalPss());
    }

    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    public static String getUserNice() {
        return Login.getNick();
    }

    /** The device's memory in bytes. */
    public static String getTotalMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return String.valueOf(info.totalMem);
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getCpu() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : null;
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    @SuppressWarnings("MissingPermission")
    public static String getIMEI(Context context) {
        // Apps may no longer read the hardware ids; the device refuses and gives none.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getImei();
        } catch (SecurityException e) {
            return null;
        }
    }

    @SuppressWarnings("MissingPermission")
    public static String getIMSI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getSubscriberId();
        } catch (SecurityException e) {
            return null;
        }
    }

    /** "true" where a su binary is on the usual paths. */
    public static String isRoot() {
        for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su"}) {
            if (new File(path).exists()) {
                return "true";
            }
        }
        return "false";
    }

    public static String getOSName() {
        return "Android";
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPlatform() {
        return "android";
    }

    /** Width*height in pixels, for example "1080*1920". */
    public static String getResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static String getROM() {
        return Build.DISPLAY;
    }

    /** Free bytes of the shared storage. */
    public static String getSDcardAvailableSize(Context context) {
        StatFs fs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return String.valueOf(fs.getAvailableBytes());
    }

    public static String getSDcardTotalSize(Context context) {
        StatFs fs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return String.valueOf(fs.getTotalBytes());
    }

    /** The first non-loopback IPv4 address of this device's interfaces. */
    public static String getIPAddress() throws Exception {
        for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                    return address.getHostAddress();
                }
            }
        }
        return null;
    }

    @SuppressWarnings("deprecation")
    public static String getNetWorkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? "none" : info.getTypeName();
    }

    public static String getCarrier(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getNetworkOperatorName();
    }
}
