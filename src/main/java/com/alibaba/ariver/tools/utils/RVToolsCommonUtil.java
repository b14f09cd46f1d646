/*
 * Static helpers used by the tools layer: reflective start and end of a host task-control
 * singleton, start-param tweaks, app and page lookups, config and thread checks, raw resource
 * reading, lenient number parsing, and sending events to a page's render. The task-control class
 * is resolved once and cached in a static field.
 */
package com.alibaba.ariver.tools.utils;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.model.AppConfigModel;
import com.alibaba.ariver.engine.api.EngineUtils;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.kernel.common.utils.UrlUtils;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class RVToolsCommonUtil {

    /**
     * Stays null if the class cannot be found; each later call then tries to load it again.
     */
    private static Class<?> taskControlClass;

    /**
     * When the class is missing, invokeStaticMethod gets a null class, catches the resulting
     * exception and returns null, so no method is called.
     */
    public static void endTaskControl() {
        loadTaskControlClass();
        Object taskControlObject = RVToolsReflectUtils.invokeStaticMethod(taskControlClass, "getInstance",
                null, null);
        if (taskControlObject != null) {
            RVToolsReflectUtils.invokeInstanceMethod(taskControlObject, "end", null, null);
        }
    }

    public static void startTaskControl() {
        loadTaskControlClass();
        Object taskControlObject = RVToolsReflectUtils.invokeStaticMethod(taskControlClass, "getInstance",
                null, null);
        if (taskControlObject != null) {
            RVToolsReflectUtils.invokeInstanceMethod(taskControlObject, "start", null, null);
        }
    }

    /**
     * 非主进程中把启动参数 enableKeepAlive 强制设为 NO
     */
    public static void disableKeepAlive(App bindApp) {
        // Both the app and its start bundle must be present, otherwise there is nothing to modify.
        if (bindApp == null || bindApp.getStartParams() == null) {
            return;
        }
        if (ProcessUtils.isMainProcess()) {
            return;
        }
        bindApp.getStartParams().putString("enableKeepAlive", "NO");
    }

    public static Application getApplicationContext() {
        RVEnvironmentService rvEnvironmentService = RVProxy.get(RVEnvironmentService.class);
        if (rvEnvironmentService != null) {
            return rvEnvironmentService.getApplicationContext();
        } else {
            return null;
        }
    }

    @NonNull
    public static List<String> getPages(App app) {
        if (app == null) {
            return new ArrayList<String>();
        }
        AppConfigModel appConfigModel = app.getData(AppConfigModel.class);
        if (appConfigModel != null && appConfigModel.getPages() != null && appConfigModel.getPages().size() > 0) {
            return new ArrayList<String>(appConfigModel.getPages());
        }
        return new ArrayList<String>();
    }

    public static String getHost2(String urlStr) {
        Uri uri = Uri.parse(urlStr);
        return uri.getHost();
    }

    /**
     * Returns "" for a null page or an empty URI; otherwise the hash part is taken by UrlUtils.
     */
    public static String getPageHash(Page page) {
        if (page == null) return "";
        String url = page.getPageURI();
        if (!TextUtils.isEmpty(url)) {
            return UrlUtils.getHash(url);
        }
        return "";
    }

    public static boolean isFirstPage2(Page page) {
        return page != null && page.getApp() != null && page.getApp().isFirstPage();
    }

    /**
     * True only when the config service exists and the value of "h5_doThreadControl_v2" equals
     * "yes" ignoring case, so "YES" also enables it; a missing key reads as "" and yields false.
     */
    public static boolean isThreadControlEnabled() {
        RVConfigService rvConfigService = RVProxy.get(RVConfigService.class);

        return rvConfigService != null && "yes".equalsIgnoreCase(rvConfigService.getConfig("h5_doThreadControl_v2", ""));
    }

    public static boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    private static void loadTaskControlClass() {
        if (taskControlClass == null) {
            try {
                taskControlClass = Class.forName("com.alipay.mobile.framework.pipeline.TaskControlManager");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Reads the whole resource in 4096-byte chunks into memory and decodes it with the default
     * charset; returns null if there is no application context or an IOException occurs.
     */
    public static String readRawResource(int resourceId) {
        Context context = RVToolsCommonUtil.getApplicationContext();
        if (context == null) {
            return null;
        }
        InputStream inputStream;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            inputStream = context.getResources().openRawResource(resourceId);
            byte[] bytes = new byte[4096];
            int len;

            while (true) {
                len = inputStream.read(bytes);
                // read returns -1 at end of stream, which ends the loop.
                if (len <= 0) {
                    break;
                }
                outputStream.write(bytes, 0, len);
            }
            inputStream.close();
        } catch (IOException e) {
            return null;
        }

        return outputStream.toString();
    }

    /**
     * For example, "42" gives 42, while "4x", "" or null fall back to defaultValue, since the
     * thrown exception is caught.
     */
    public static int parseIntOrDefault(String value, int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (Exception ex) {
            return defaultValue;
        }
    }

    public static long parseLongOrDefault(String value, long defaultValue) {
        try {
            return Long.parseLong(value);
        } catch (Exception ex) {
            return defaultValue;
        }
    }
    
    public static void sendToRender(Page page, String event, JSONObject data) {
        
        // A null page is ignored quietly; the final callback argument is null, so no reply from
        // the render is handled.
        if (page == null) {
            return;
        }
        
        EngineUtils.sendToRender(page.getRender(), event, data, null);
    }
}
