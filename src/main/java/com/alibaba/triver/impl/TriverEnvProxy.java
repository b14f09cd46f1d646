/*
 * Supplies environment values to the runtime. The Application comes from init, or else from the
 * current ActivityThread through reflection. App name, group and version are read from IEnvProxy,
 * and language, region and currency from the locale of the application's resources. The
 * constructor registers lifecycle callbacks that track the top activity and the number of started
 * activities. The locale-based getters read sApplication directly, so it must already be set by
 * init or getApplicationContext; constructing an instance does this.
 */
package com.alibaba.triver.impl;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.kit.api.proxy.IEnvProxy;
import com.alibaba.triver.utils.FileUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Currency;
import java.util.List;

public class TriverEnvProxy implements RVEnvironmentService {

    private static Application sApplication;

    private Activity topActivity;

    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped, so it counts
     * activities between start and stop.
     */
    private int startedCount = 0;

    /**
     * Reads the private mInitialApplication field of the object returned by
     * ActivityThread.currentActivityThread(). Any reflection failure is logged and gives null.
     */
    private static Application findApplication() {
        try {
            Class<?> atClass = Class.forName("android.app.ActivityThread");
            Method currentAt = atClass.getDeclaredMethod("currentActivityThread");
            Field mInitialApplication = atClass.getDeclaredField("mInitialApplication");
            mInitialApplication.setAccessible(true);
            return (Application) mInitialApplication.get(currentAt.invoke(null));
        } catch (Exception e) {
            RVLogger.w(Log.getStackTraceString(e));
        }
        return null;
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public TriverEnvProxy() {
        // Created, started and resumed events each overwrite topActivity, so the latest of those
        // events wins.
        getApplicationContext().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                topActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                topActivity = activity;
                startedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The top activity is cleared only when no activity is started. For example, if A
                // and B start (count 2) and A stops (1) and is destroyed, topActivity stays B.
                if (startedCount == 0) {
                    topActivity = null;
                }
            }
        });
    }

    @Override
    public String convertPlatform(String s) {
        // Only "1" maps to "AP"; any other value, including null, maps to "TB".
        if (TextUtils.equals("1", s)) {
            return "AP";
        } else return "TB" ;
    }

    @Override
    public String getAppCurrency() {
        Resources resources = sApplication.getResources();
        if (resources != null && resources.getConfiguration() != null) {
            // Currency.getInstance throws IllegalArgumentException for a locale without a usable
            // country. That exception is caught here and null is returned.
            try {
                Currency currency = Currency.getInstance(resources.getConfiguration().locale);
                if (currency != null) {
                    return currency.getCurrencyCode();
                }
            } catch (IllegalArgumentException e) {
                RVLogger.w(Log.getStackTraceString(e));
            }
        }
        return null;
    }

    @Override
    public int getAppLayoutDirection() {
        return 0;
    }

    @Override
    public String getAppExternalStoragePath() {
        // Media directory path resolved by FileUtil for the application context.
        return FileUtil.getMediaDirectory(getApplicationContext());
    }

    @Override
    public String getAppGroup() {
        return RVProxy.get(IEnvProxy.class).getEnvValue("appGroup");
    }

    @Override
    public String getAppLanguage() {
        Resources resources = sApplication.getResources();
        if (resources != null && resources.getConfiguration() != null) {
            // Returns the locale's language code, which may be an empty string when the locale has
            // none.
            return resources.getConfiguration().locale.getLanguage();
        }
        return null;
    }

    @Override
    public String getAppName() {
        return RVProxy.get(IEnvProxy.class).getEnvValue("appName");
    }

    @Override
    public String getAppRegion() {
        Resources resources = sApplication.getResources();
        if (resources != null && resources.getConfiguration() != null) {
            // Returns the locale's country code, which may be an empty string when the locale has
            // no country.
            return resources.getConfiguration().locale.getCountry();
        }
        return null;
    }

    @Override
    public Application getApplicationContext() {
        // Lazily resolves the Application when init was never called; the result is cached in the
        // static field and may stay null.
        if (sApplication == null) {
            sApplication = findApplication();
        }
        return sApplication;
    }

    @Override
    public int getLpid() {
        try {
            // The main process reports 0. Other processes report the digit at the end of their own
            // process name, found by matching this pid among the running processes; "app:sub3"
            // gives 3.
            if (ProcessUtils.isMainProcess()){
                return 0;
            } else {
                int pid = android.os.Process.myPid();
                List<ActivityManager.RunningAppProcessInfo> allProcesses = ((ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo process : allProcesses) {
                    if (process.pid == pid) {
                        String processName = process.processName;
                        if (!TextUtils.isEmpty(processName)) {
                            // Only the final character is parsed, so a name ending in a non-digit
                            // throws NumberFormatException, which is logged below and gives 0. No
                            // matching process also gives 0.
                            return Integer.valueOf(processName.substring(processName.length() - 1));
                        }
                    }
                }
            }
        } catch (Exception e) {
            RVLogger.w(Log.getStackTraceString(e));
        }
        return 0;
    }

    @Override
    public String getProductId() {
        return null;
    }

    @Override
    public String getProductVersion() {
        return RVProxy.get(IEnvProxy.class).getEnvValue("appVersion");
    }

    @Override
    public Resources getResources(@Nullable String s) {
        return getApplicationContext().getResources();
    }

    @Override
    public WeakReference<Activity> getTopActivity() {
        // Builds a new weak reference on each call, and it holds null when no activity is tracked.
        return new WeakReference<>(topActivity);
    }

    @Override
    public boolean isBackgroundRunning() {
        return false;
    }

    @Override
    public void openUrl(String pageName) {
    }

    @Override
    public String defaultPlatform() {
        return "TB";
    }

    @Nullable
    @Override
    public String extractAppIdFromUrl(String url) {
        return null;
    }
}
