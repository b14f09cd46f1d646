/*
 * Intercepts navigation intents, and through its return value decides whether normal navigation
 * continues (true) or stops because the URL was handled here (false). Debug-panel URLs are handled
 * directly. URIs that pass TRiverUtils.K go either to preview or debug routes or to
 * Triver.openApp, together with a bundle of launch details: timestamp, spm, session id and open
 * model. For other URIs, the login receiver this hooker registered is released once no processes
 * are active. A static session counter is shared by all instances, and every exception is logged
 * and lets navigation continue.
 */
package com.talvario.designerwindmill;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.Triver;
import com.alibaba.triver.container.AppManager;
import com.alibaba.triver.kit.api.idePanel.IDEPanelUtils;
import com.alibaba.triver.kit.api.orange.TROrangeController;
import com.alibaba.triver.kit.api.utils.TRiverUrlUtils;
import com.alibaba.triver.kit.api.utils.TRiverUtils;
import com.alibaba.triver.monitor.TriverPerformanceAndErrorTracker;
import com.alibaba.triver.trace.RemoteLogUtils;
import com.taobao.android.nav.Nav;
import com.taobao.login4android.broadcast.LoginBroadcastHelper;
import com.taobao.orange.OrangeConfig;
import com.taobao.tlog.adapter.AdapterForTLog;

import java.util.Map;

public class TriverNavHookerNew implements Nav.NavHookerExt {
    /**
     * This counter is static, so it is shared by all hooker instances and starts at 1. Each
     * app-open attempt increments it, which keeps session ids distinct within the process.
     */
    private static int sessionCounter = 1;
    /**
     * The receiver is kept so it can be unregistered later; null means this hooker has none
     * registered.
     */
    private BroadcastReceiver mainProcessReceiver;

    /**
     * Returns true only when the "triver_common_config" group exists and its "wmlCodePriority"
     * value is exactly "true". A missing group or any other value gives false.
     */
    public static boolean isWmlCodePriority() {
        Map<String, String> config = OrangeConfig.getInstance().getConfigs("triver_common_config");
        if (config != null) {
            return "true".equals(config.get("wmlCodePriority"));
        }
        return false;
    }

    private boolean handleNavIntent(Context context, Intent intent) {
        // With no intent or no data there is nothing to inspect, so normal navigation proceeds.
        if (intent == null || intent.getData() == null) {
            return true;
        }
        Uri uri = intent.getData();
        // Opaque URIs make Uri.getQueryParameter throw, so they are passed through before any
        // query parameter is read.
        if (uri == null || !uri.isHierarchical()) {
            return true;
        }
        String url = uri.toString();
        // Both debug URLs are matched by prefix on the string form and consumed here.
        if (url.startsWith("http://openMiniAppIdeDebugInfo")) {
            IDEPanelUtils.startGlobalDebug();
            TRiverUtils.showMessage("已经打开调试开关");
            return false;
        }

        if (url.startsWith("http://miniAppIDEDebug")) {
            IDEPanelUtils.connect(url);
            return false;
        }

        try {
            if (TRiverUtils.K(uri)) {
                // When p holds, the URI is consumed. If l also holds, the URL goes to the widget
                // preview route inside a bundle; otherwise it is encoded and appended as debugUrl
                // to the z0 base.
                if (TRiverUrlUtils.p(uri.toString())) {
                    if (TRiverUrlUtils.l(uri.toString())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("widgetPreviewUrl", uri.toString());
                        Nav nav = Nav.f(context);
                        nav.C(bundle);
                        nav.A("http://alibaba.miniapp.widget.preview");
                    } else {
                        String debugUrl = TROrangeController.z0() + "&debugUrl=" + Uri.encode(url);
                        Nav.f(context).A(debugUrl);
                    }

                    return false;
                }

                try {
                    String rawUrl = uri.toString();
                    // When o holds and shop_navi is absent, the value from d is appended. For
                    // example, "...?a=1" with value "x" becomes "...?a=1&shop_navi=x". Errors are
                    // only printed, and the uri stays unchanged.
                    if (TRiverUrlUtils.o(rawUrl)) {
                        String scVal = TRiverUrlUtils.d(rawUrl);
                        String shopNavi = TRiverUrlUtils.h(rawUrl, "shop_navi");
                        if (TextUtils.isEmpty(shopNavi) && !TextUtils.isEmpty(scVal)) {
                            String newRawUrl = rawUrl + "&shop_navi=" + scVal;
                            uri = Uri.parse(newRawUrl);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                TROrangeController.i0(context);
                if (TRiverUtils.E(uri)) {
                    TriverPerformanceAndErrorTracker.OPEN_PERFORMANCE_LOG = true;
                }
                RemoteLogUtils.clearLogBuffer();
                // The URI goes to Triver unless O holds and wmlCodePriority is on. In that case
                // true is returned and regular navigation takes it.
                if (!TRiverUtils.O(uri) || !isWmlCodePriority()) {
                    boolean isFromAfc = TRiverUtils.F(uri);
                    Bundle bundle = new Bundle();
                    // _sub_process is set only when B holds and spm contains the listed value. An
                    // afc launch later forces it back to false.
                    if (TROrangeController.B()) {
                        String spm = uri.getQueryParameter("spm");
                        if (!TextUtils.isEmpty(spm) && spm.contains("a2141.7631565")) {
                            // Open in preload
                            bundle.putBoolean("_sub_process", true);
                        }
                    }
                    String realSpm = null;
                    // spm_ori takes precedence over spm. If both are empty, "" is stored.
                    final String spm_ori = uri.getQueryParameter("spm_ori");
                    if (!TextUtils.isEmpty(spm_ori)) {
                        realSpm = spm_ori;
                        RVLogger.d("AriverTriver:TriverNavHooker", "Use spm_ori:" + uri);
                    } else {
                        realSpm = uri.getQueryParameter("spm");
                        RVLogger.d("AriverTriver:TriverNavHooker", "Use spm:" + uri);
                    }

                    bundle.putLong("jumpAppStartTimeStamp", SystemClock.elapsedRealtime());
                    bundle.putString("spm_ori", TextUtils.isEmpty(realSpm) ? "" : realSpm);
                    // For example, a counter of 5, e returning "abc" and a current time of 123456
                    // give "5_abc_123456". The post-increment means the next call uses 6.
                    bundle.putString("sessionId", (sessionCounter++) + "_" + TRiverUtils.e(uri) + "_" + System.currentTimeMillis());
                    // The default open model is overwritten by the afc value and then by the
                    // browser value, so a browser launch wins when both apply.
                    bundle.putString("openModel", "normal_link");

                    if (isFromAfc) {
                        bundle.putString("openModel", "afc_open_link");
                        bundle.putBoolean("_sub_process", false);
                        RVLogger.d("AriverTriver:TriverNavHooker", "From afc open link");
                    } else {
                        RVLogger.d("AriverTriver:TriverNavHooker", "Not from afc open link");
                    }
                    if (intent != null) {//判定是否是浏览器链接
                        boolean fromBrowser = intent.getBooleanExtra("from_browser", false);
                        if (fromBrowser) {
                            bundle.putString("openModel", "browser_link");
                            RVLogger.d("AriverTriver:TriverNavHooker", "From browser open link");
                        } else {
                            RVLogger.d("AriverTriver:TriverNavHooker", "Not from browser open link");
                        }
                    }

                    AdapterForTLog.loge("AriverPerformance", "[Thread:" + Thread.currentThread().getName() + "] [Stage:Nav] [Info:Nav Hit] [TimeStamp:" + System.currentTimeMillis() + "]", null);
                    // Triver.openApp decides whether the app is started. The hooker returns the
                    // opposite, so navigation stops only when Triver took the URL.
                    boolean shouldReplace = Triver.openApp(context, uri, bundle);
                    if (shouldReplace) {
                        RVLogger.d("AriverTriver:TriverNavHooker", "hook url and start app :" + uri);

                        // The receiver is registered at most once per hooker, and only when
                        // m(context) holds. It is registered on the application context and not on
                        // the navigating context.
                        if (mainProcessReceiver == null && Triver.m(context)) {
                            mainProcessReceiver = new TriverMainProcessReceiver();
                            LoginBroadcastHelper.registerLoginReceiver(context.getApplicationContext(), mainProcessReceiver);
                        }
                    }
                    return !shouldReplace;
                } else {
                    return true;
                }
            } else {
                // For URIs that do not pass K, the receiver is released only when AppManager
                // reports no active processes; otherwise it stays registered.
                if (mainProcessReceiver != null) {
                    if (AppManager.getActiveProcessCount() <= 0) {
                        LoginBroadcastHelper.unregisterLoginReceiver(context.getApplicationContext(), mainProcessReceiver);
                        mainProcessReceiver = null;
                    }
                }
            }
        } catch (Throwable t) {
            // Any exception falls through to return true, so the URL still navigates normally.
            RVLogger.e("AriverTriver:TriverNavHooker", "not hierarchical uri", t);
        }
        return true;
    }

    @Override
    public boolean a(Context context, Nav nav, Intent intent) {
        return this.handleNavIntent(context, intent);
    }

    @Override
    public boolean b(Context context, Intent intent) {
        return false;
    }
}
