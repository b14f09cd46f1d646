/*
 * Builds a JSON object describing the device, the screen and the current page's usable window for
 * a caller that holds an Activity. getSystemInfo first adds device-wide fields, then screen sizes
 * converted to dp with the display density. Only when an ExtraSystemInfo is passed does it add a
 * computed window height, values copied from that object, and permission and radio flags from
 * putAuthorizationInfo. The height comes from computeWindowHeight, which combines
 * getTitleBarTotalHeight with getScreenHeight. getScreenHeight uses the real display height only
 * when a remote config matches the device model and there is no physical navigation bar. Each
 * stage returns early on missing input, so callers may get a partially filled object.
 */
package com.alibaba.ariver.commonability.core.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.ariver.commonability.core.util.AOMPDeviceUtils;
import com.alibaba.ariver.commonability.core.util.CommonUtils;
import com.alibaba.ariver.commonability.core.util.ConfigService;
import com.alibaba.ariver.commonability.core.util.NavigationBarCompat;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.multiinstance.InstanceType;
import com.alibaba.ariver.kernel.common.multiinstance.MultiInstanceUtils;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

import java.io.File;

public class SystemInfoService {

    private static final String TAG = "CommonAbility#systemInfo";

    @SuppressLint("NewApi")
    public static String getStorage(Context context) {
        // getBlockSizeLong and getBlockCountLong exist only from API 18, so older devices report
        // storage as an empty string.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
            return "";
        try {
            // 获取内部存储条目
            File data = Environment.getDataDirectory();
            StatFs stat = new StatFs(data.getPath());
            // 获取单个数据块的大小,Byte为单位
            long blockSizeLong = stat.getBlockSizeLong();
            // 获取数据块的个数
            long availableBlocksLong = stat.getBlockCountLong();
            // 返回容量大小，Byte为单位
            return AOMPDeviceUtils.formatFileSize(blockSizeLong * availableBlocksLong);
        } catch (Throwable t) {
            // Any failure, such as StatFs rejecting the path, is logged and reported as an empty
            // string instead of being thrown.
            RVLogger.e(TAG, "getInternalMemorySize...", t);
            return "";
        }
    }

    /**
     * device display related data.
     */
    public static class ExtraSystemInfo {
        public String version;
        public String language;
        /**
         * Held in pixels; getSystemInfo divides it by density, and getTitleBarTotalHeight treats 0
         * as a default of 48dp.
         */
        public float titleBarHeight;
        public boolean transparentTitle;
        public boolean fullScreen;
        /**
         * A value of 1 makes getScreenHeight force NavigationBarCompat to treat the navigation bar
         * as shown.
         */
        public int navigationBarMode;
        public int batteryLevel;
        public float tabBarHeight;
        /**
         * Held in pixels; when positive, it overrides the height computeWindowHeight derives.
         */
        public float webViewHeight;
        public boolean enableTabBar;
        /**
         * Zero is reported as 16 in the JSON output.
         */
        public float fontSizeSetting;
        public String app;
        public String performance;
        public InstanceType instanceType = MultiInstanceUtils.getDefaultInstanceType();
        /**
         * Compared exactly against the model list in the height adaptation config.
         */
        public String model;
        public String appId;

        public static ExtraSystemInfo create() {
            return new ExtraSystemInfo();
        }
    }

    /**
     * Returns an empty object for a null activity; otherwise fields are added in stages, and each
     * stage can end the method early.
     */
    public JSONObject getSystemInfo(Activity activity, ExtraSystemInfo extra) {
        JSONObject systemInfo = new JSONObject();
        if (activity == null) {
            return systemInfo;
        }

        try {
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            systemInfo.put("apiLevel", Build.VERSION.SDK_INT);
            systemInfo.put("brand", Build.BRAND);
            systemInfo.put("storage", getStorage(activity));
            systemInfo.put("system", Build.VERSION.RELEASE);
            systemInfo.put("platform", "Android");
            systemInfo.put("model", Build.MANUFACTURER + " " + Build.MODEL);

            // Without display metrics, only the device-level fields above are returned.
            if (dm == null) {
                // could not continue
                return systemInfo;
            }

            float density = dm.density;
            // Converts pixels to dp, rounded; for example, 1080 px at density 2.75 is 392.7,
            // reported as 393.
            int windowWidth = Math.round(dm.widthPixels / density);

            // These two are raw pixels, while the nested "screen" object holds the same sizes in
            // dp.
            systemInfo.put("screenHeight", dm.heightPixels);
            systemInfo.put("screenWidth", dm.widthPixels);

            JSONObject screen = new JSONObject();
            screen.put("width", Math.round(dm.widthPixels / density));
            screen.put("height", Math.round(dm.heightPixels / density));
            systemInfo.put("screen", screen);

            systemInfo.put("pixelRatio", density);
            systemInfo.put("windowWidth", windowWidth);
            systemInfo.put("statusBarHeight", getStatusBarRatio(activity, density));

            // With no extra info, windowHeight, the copied fields and the authorization flags are
            // all omitted.
            if (extra == null) {
                return systemInfo;
            }

            systemInfo.put("windowHeight", computeWindowHeight(activity, dm, extra));
            systemInfo.put("currentBattery", extra.batteryLevel + "%");
            systemInfo.put("transparentTitle", extra.transparentTitle);
            // For example, 132 px at density 2.75 becomes 48.
            systemInfo.put("titleBarHeight", Math.round(extra.titleBarHeight / density));
            systemInfo.put("app", extra.app);
            systemInfo.put("performance", extra.performance);
            systemInfo.put("language", extra.language);
            systemInfo.put("version", extra.version);
            systemInfo.put("fontSizeSetting", extra.fontSizeSetting == 0 ? 16 : extra.fontSizeSetting);

            systemInfo.put("platformType", extra.instanceType.getValue());

            putAuthorizationInfo(activity, systemInfo);

        } catch (Exception e) {
            // Fields put before the exception remain, so the caller still gets a partial object.
            RVLogger.e(TAG, "exception detail: " + e.getMessage());
        }
        return systemInfo;
    }

    public void putAuthorizationInfo(Activity activity, JSONObject systemInfo) {
        // The config defaults to true; only an explicit false skips every authorization and
        // enabled flag.
        boolean fixSystemInfo = !ConfigService.getBooleanConfig("ta_systeminfo_update_setting", true);
        if (fixSystemInfo) {
            return;
        }

        // Runtime permissions start at API 23; on earlier versions permissions are granted at
        // install, so all three are reported as true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            systemInfo.put("cameraAuthorized", SystemUtils.hasPermission(activity, "android.permission.CAMERA"));
            // Either coarse or fine location permission counts as authorized.
            systemInfo.put("locationAuthorized", SystemUtils.hasPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") ||
                    SystemUtils.hasPermission(activity, "android.permission.ACCESS_FINE_LOCATION"));
            systemInfo.put("microphoneAuthorized", SystemUtils.hasPermission(activity, "android.permission.RECORD_AUDIO"));
        } else {
            systemInfo.put("cameraAuthorized", true);
            systemInfo.put("locationAuthorized", true);
            systemInfo.put("microphoneAuthorized", true);
        }
        boolean support = SystemUtils.areNotificationsEnabled2(activity);
        systemInfo.put("notificationAuthorized", support);

        boolean blueToothSupport = SystemUtils.isBluetoothEnabled();
        systemInfo.put("bluetoothEnabled", blueToothSupport);

        boolean isSupportLocation = SystemUtils.isLocationEnabled(activity);
        systemInfo.put("locationEnabled", isSupportLocation);

        boolean wifi = SystemUtils.isWifiEnabled(activity);

        systemInfo.put("wifiEnabled", wifi);
    }

    private static float getStatusBarHeight(Context ctx) {
        if (ctx == null) {
            return 0;
        }

        Resources resources = ctx.getResources();
        // Returns the framework's status bar dimension in pixels, or 0 when the resource id cannot
        // be found.
        int statusBarHeightId = resources.getIdentifier(
                "status_bar_height", "dimen", "android");
        int statusBarHeight = statusBarHeightId > 0 ?
                resources.getDimensionPixelSize(statusBarHeightId) : 0;
        return statusBarHeight;
    }

    /**
     * Returns the status bar height in dp, or 0 for a null activity or a non-positive density.
     */
    private float getStatusBarRatio(Activity activity, float density) {
        Rect frame = new Rect();
        if (activity == null || density <= 0) {
            return 0;
        }

        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // When the visible frame reports a top of 0, the system dimension is used instead; for
        // example, 66 px at density 2.75 gives 24.
        if (frame.top == 0) {
            return getStatusBarHeight(activity) / density;
        }

        return frame.top / density;
    }

    /**
     * Returns status bar plus title bar height in pixels. At density 3, the default 48dp title is
     * 144 px; with a 72 px status bar the result is 216.
     */
    private int getTitleBarTotalHeight(Activity activity, float titleBarHeight) {
        float statusBarHeight;
        float activityTitleHeight;
        try {
            Rect rect = new Rect();
            Window window = activity.getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(rect);
            statusBarHeight = rect.top;
            if (statusBarHeight == 0.0F) {
                statusBarHeight = getStatusBarHeight(activity);
            }

            activityTitleHeight = titleBarHeight == 0.0F ? (float) CommonUtils.dip2px(activity, 48.0F) : titleBarHeight;
            return (int)(activityTitleHeight + statusBarHeight);
        } catch (Throwable throwable) {
            // On any error, falls back to 73 times the pixel size of 1dp.
            return CommonUtils.dip2px(activity, 1.0F) * 73;
        }
    }

    private int computeWindowHeight(Activity activity, DisplayMetrics dm,
                                    ExtraSystemInfo extra) {
        int result = 0;
        // A full-screen page or a transparent title lets content cover the whole screen height, so
        // no title height is subtracted.
        if (extra.fullScreen || extra.transparentTitle) {
            if (dm != null) {
                result = Math.round((getScreenHeight(extra, dm, activity)) / dm.density);
            }
        } else {
            int titleHeight = getTitleBarTotalHeight(activity, extra.titleBarHeight);
            if (dm != null) {
                // For example, a 2340 px screen minus a 216 px title total is 2124 px; at density
                // 3 that is 708dp.
                result = Math.round((getScreenHeight(extra, dm, activity) - titleHeight) / dm.density);
            }
        }

        if (extra.enableTabBar) {
            // Tab bar pixels are converted to dp and subtracted; for example, 150 px at density 3
            // takes 708 down to 658.
            result -= Math.round(extra.tabBarHeight / dm.density);
        }

        //先扣除系统bar再使用webView高度覆盖（如果配置webView高度了）
        if (extra.webViewHeight > 0) {
            // This is applied after all subtractions. If the height rounds to 0dp, for example 1
            // px at density 3, the computed result is kept.
            int convertedWebViewHeight = Math.round(extra.webViewHeight / dm.density);
            if (convertedWebViewHeight > 0) {
                result = convertedWebViewHeight;
            }
            RVLogger.d(TAG, "use webView Height");
        }

        RVLogger.d(TAG, "webView height：" + extra.webViewHeight + ",fullScreen：" + extra.fullScreen
                + ",transparentTitle：" + extra.transparentTitle + ",enableTabBar：" + extra.enableTabBar + ",final height：" + result);
        return result;
    }

    /**
     * compute actual height by model and android version.
     * @return current app window available height
     */
    private static int getScreenHeight(ExtraSystemInfo extra, DisplayMetrics dm, Activity activity) {
        // This resource metrics height is returned unchanged whenever adaptation is off or cannot
        // be applied.
        int result = dm.heightPixels;
        if (activity == null) {
            return result;
        }

        if (!isHeightAdaptationEnabled(extra)) {
            RVLogger.d(TAG, "disable adapter navigationBar");
            return result;
        }

        if (NavigationBarCompat.hasPhysicalNavigationBar(activity)) {
            RVLogger.d(TAG, "has physical NavigationBar");
            return result;
        }

        DisplayMetrics metrics = new DisplayMetrics();
        //强制
        NavigationBarCompat.setForceNavigationBar(extra.navigationBarMode == 1);
        boolean isNavigationBarShowing = NavigationBarCompat.isNavigationBarShowing(activity);
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics needs API 17. On older versions, or without a window manager, the result
        // stays dm.heightPixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            display.getRealMetrics(metrics);
            if (!isNavigationBarShowing) {
                result = metrics.heightPixels;
                RVLogger.d(TAG, "navigationBar is hiding");
            }else {
                // For example, a real height of 2400 px minus a 126 px navigation bar gives 2274.
                result = metrics.heightPixels - NavigationBarCompat.getNavigationBarHeight(activity);
                RVLogger.d(TAG, "navigationBar is showing");
            }
        }
        return result;
    }


    /**
     * Enabled for every model when the config is "all". Otherwise the config is a comma-separated
     * list whose trimmed entries are matched case-sensitively against extra.model, so "X1, X2"
     * matches "X2". An empty config or an empty model disables adaptation.
     */
    private static boolean isHeightAdaptationEnabled(ExtraSystemInfo extraSystemInfo) {
        RVConfigService rvConfigService = RVProxy.get(RVConfigService.class);
        if (rvConfigService == null || extraSystemInfo == null) {
            return false;
        }

        String enableConfig = rvConfigService.getConfig("ta_systemInfo_enable_height_adaptation", "");

        if (TextUtils.isEmpty(enableConfig) || TextUtils.isEmpty(extraSystemInfo.model)) {
            return false;
        }

        if (TextUtils.equals(enableConfig, "all")) {
            return true;
        }

        try {
            String[] modelArray = enableConfig.split(",");

            for (String item : modelArray) {
                String targetModel = item.trim();
                if (extraSystemInfo.model.equals(targetModel)) {
                    return true;
                }
            }
        } catch (Throwable throwable){
            // Errors while parsing the list are logged, and the method then reports adaptation as
            // disabled.
            RVLogger.e(TAG, throwable);
        }
        return false;
    }

}
