/*
 * Builds the cached answer for the getSystemInfo JS API by gathering page start parameters, view
 * sizes, battery level and device settings into an ExtraSystemInfo. It then hands that object,
 * together with the active page's activity, to SystemInfoService, which produces the JSONObject.
 * The battery level is read once through a registration for the sticky battery broadcast, and a
 * static receiver shared by every instance keeps it current. Other API names get null.
 */
package com.alibaba.triver.kit.alibaba.deviceCache;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.ui.ViewSpecProvider;
import com.alibaba.ariver.app.api.ui.ViewUtils;
import com.alibaba.ariver.commonability.core.service.SystemInfoService;
import com.alibaba.ariver.commonability.device.proxy.RVCommonAbilityProxy;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.v8worker.JSApiCachePoint;
import com.alibaba.fastjson.JSONObject;

public class TRSystemInfoCachePoint implements JSApiCachePoint {
    private SystemInfoService systemInfoService;
    /**
     * Set as soon as the receiver is registered, so registration happens at most once per process
     * and later calls just return the stored percent.
     */
    private static boolean batteryInitialized;

    private static int batteryPercent;
    private static final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                int current = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int total = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                // Multiplying before dividing keeps integer precision; for example, level 3 with
                // scale 4 gives 300 / 4 = 75, and level 45 with scale 100 gives 45.
                batteryPercent = 100 * current / total;
                RVLogger.d("SystemInfoCache", "ACTION_BATTERY_CHANGED..." + batteryPercent);
            }
        }
    };

    /**
     * True only when the app's start params hold enableTabBar equal to "YES" and the app is on its
     * first page; a null app or null params give false.
     */
    private boolean isTabBarEnabled(App app) {

        if (app == null  ) {
            return false;
        }
        Bundle startParams = app.getStartParams();
        if (null == startParams  ) {
            return false;
        }  else {
            return TextUtils.equals(startParams.getString("enableTabBar" ), "YES" ) && app.isFirstPage();
        }
    }

    /**
     * Returns the stored value after the first call; until a reading succeeds it is 0.
     */
    private int getBatteryPercentage() {
        if (batteryInitialized) {
            return batteryPercent;
        }
        try {
            Context context = RVProxy.get(RVEnvironmentService.class).getApplicationContext();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            // For a sticky action, registerReceiver returns the last broadcast intent, so the
            // level can be read immediately instead of waiting for the next change.
            Intent batteryStatus = context.registerReceiver(batteryReceiver, intentFilter);
            batteryInitialized = true;
            if (Intent.ACTION_BATTERY_CHANGED.equals(batteryStatus.getAction())) {
                int current = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int total = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                batteryPercent = 100 * current / total;
            }
        } catch (Exception e) {
            // Failures are only logged, and the current stored percent is returned.
            RVLogger.e("getCurrentBatteryPercentage..." + "e=" + e);
        }
        return batteryPercent;
    }

    @Override
    public JSONObject getJsapiCacheData( String type, String apiName,
                                         App app) {
        // Only getSystemInfo is served from this cache point; any other name returns null.
        if (!TextUtils.isEmpty(apiName) && TextUtils.equals(apiName, "getSystemInfo")) {
            // Created lazily on first use and then reused by this instance.
            if(systemInfoService == null){
                systemInfoService = new SystemInfoService();
            }
            SystemInfoService.ExtraSystemInfo systemInfo = SystemInfoService.ExtraSystemInfo.create();
            Bundle startParams;
            // Prefers the active page's start params and falls back to the app's start params.
            if( null != app.getActivePage() && null != app.getActivePage().getStartParams()  ) {
                startParams = app.getActivePage().getStartParams();

            } else {
                startParams = app.getStartParams();
            }
            // Bundle.getInt yields 0 when the key is absent.
            systemInfo.navigationBarMode = startParams.getInt("nxNavigationBarStatus");
            systemInfo.enableTabBar = isTabBarEnabled(app);
            systemInfo.fullScreen = startParams.getBoolean("fullscreen", false);
            systemInfo.batteryLevel = getBatteryPercentage();
            systemInfo.transparentTitle = ViewUtils.isTransparentTitle(startParams, startParams.getString("transparentTitle"));
            // Provider values are copied only when a view spec provider exists; otherwise those
            // fields keep what ExtraSystemInfo.create() gave them.
            if (null != app.getAppContext() && null != app.getAppContext().getViewSpecProvider()) {
                ViewSpecProvider provider = app.getAppContext().getViewSpecProvider();
                systemInfo.titleBarHeight = provider.getTitleBarRawHeight();
                // The tab bar height is stored as a MeasureSpec; getSize strips the mode bits and
                // keeps the pixel size.
                systemInfo.tabBarHeight = View.MeasureSpec.getSize(provider.getTabBarHeightSpec());
            }
            //webview高度
            Page page = app.getActivePage();
            if (null != page  && null !=page.getRender() && null != page.getRender().getView() ) {
                // View.getHeight is 0 until the view has been laid out, so an early call reports 0
                // here.
                systemInfo.webViewHeight = page.getRender().getView().getHeight();
            }

            if (RVProxy.get(RVEnvironmentService.class) != null) {
                systemInfo.version = RVProxy.get(RVEnvironmentService.class).getProductVersion();
            }
            //设备相关
            if (RVProxy.get(RVCommonAbilityProxy.class) != null) {
                RVCommonAbilityProxy svc = RVProxy.get(RVCommonAbilityProxy.class);
                systemInfo.app = svc.getAppAlias();
                systemInfo.performance = svc.getDevicePerformance();
                systemInfo.language =  svc.getLocalLanguage();
                systemInfo.fontSizeSetting = svc.getFontSizeSetting();
            }
            systemInfo.appId = app.getAppId();
            JSONObject data = null;

            // When there is no active page or no activity, data stays null, so even a
            // getSystemInfo request can return null.
            if (null != app.getActivePage() && null !=app.getActivePage().getPageContext().getActivity()) {
                Activity activity =  app.getActivePage().getPageContext().getActivity();
                data = systemInfoService.getSystemInfo(activity, systemInfo);
            }

            RVLogger.e("SystemInfoCache","getJsapiCacheData");
            return data;
        } else {
            return null;
        }
    }

    /**
     * Nothing needs setting up here, because the service is created on the first getSystemInfo
     * request.
     */
    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }
}
