/*
 * Holds app-wide state for an Application that it wraps. The constructor stores that Application
 * in a static field, which appInit, isPid, checkAR and getVersionCode all dereference, so
 * construction must come first. onCreate runs appInit, which sets up the inflater, cache defaults,
 * typeface and device type. It also saves the large-screen flag and version code, and starts an
 * asynchronous ARCore availability check that fills isSupportAR. Class initialization also loads
 * the native hs_photo library and creates two shared fixed thread pools.
 */
package com.evrinex.valrinor;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.view.LayoutInflater;

import com.evrinex.valrinor.util.AppCache;
import com.evrinex.valrinor.util.CacheManager;
import com.evrinex.valrinor.util.DesignStreamUtils;
import com.evrinex.valrinor.util.Log;
import com.google.ar.core.ArCoreApk;
import com.valrinor.common.data.AppAPI;
import com.valrinor.talvario.helpers.analytics.V1AnalyticsUtils;
import com.talvario.android.designer.R;
import com.talvario.rxpack.RxSchedulers;
import com.talvario.utils.MainThreadUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ValriNorApplication implements ValriNorApplicationProxy {
    /*
     * Load the C/C++ library, libhs_photo.so
     */
    static {
        try {
            // A failed load is only printed, so class initialization still completes without the
            // library.
            System.loadLibrary("hs_photo");
        } catch (Throwable localThrowable) {
            localThrowable.printStackTrace();
        }
    }

    /**
     * Main executor service of App.
     */
    public static ExecutorService mMainExecutor = Executors.newFixedThreadPool(12);
    public static ExecutorService mSlaveExecutor = Executors.newFixedThreadPool(5);
    public static Map<String, Boolean> requestMap = new HashMap<>();
    /**
     * Stays false until checkAR gets a non-transient answer, so a reader may see false while the
     * check is still pending.
     */
    public static boolean isSupportAR;

    /**
     * Function for getting the global application instance.
     *
     * @return the application instance
     */
    public static Application getApp() {
        return mApplication;
    }

    /**
     * Set only by the constructor; getApp() and getContext() return null until a
     * ValriNorApplication has been constructed.
     */
    public static Application mApplication = null;

    public ValriNorApplication(Application context) {
        mApplication = context;
    }

    @Override
    public void onCreate() {
        appInit();
    }

    public final void appInit() {
        DesignStreamUtils.getInstance().setInflater((LayoutInflater) mApplication.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        AppCache.setDefaultCatagoryID();
        AppCache.createTypeFace(mApplication);
        AppCache.deviceType = mApplication.getResources().getDimensionPixelSize(R.dimen.test_dimens_splash);
        checkAR();
        AppAPI.savePid(isPid());
        AppAPI.saveVersionCode(mApplication.getApplicationContext());
    }

    public final boolean isPid() {
        // The masked size bucket is compared numerically, so both large and xlarge screens give
        // true, because XLARGE's constant is above LARGE's.
        return (mApplication.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    @Deprecated
    public static Application getContext() {
        return mApplication;
    }

    @Override
    public void onLowMemory() {
        CacheManager.getInstance().clearMemoryCache();
        V1AnalyticsUtils.trackSimpleAnalyticsEvent("low memory warning");
    }

    @Override
    public void onTerminate() {
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
    }

    @Override
    public void onTrimMemory(int i) {
    }

    public static int getVersionCode() {
        PackageInfo pinfo;
        try {
            // Any exception from the package lookup is logged and yields 1.
            pinfo = mApplication.getPackageManager().getPackageInfo(mApplication.getPackageName(), 0);
            return pinfo.versionCode;
        } catch (Exception e) {
            Log.e(mApplication.getPackageName(), "Error getting version sending 1 as defualt");
            return 1;
        }
    }

    public final void checkAR() {
        // Queries ARCore on the IO scheduler. A transient result reschedules the whole check on
        // the main thread after 2000 ms, and that call hops back to IO, repeating until a definite
        // answer arrives. Errors are printed and leave isSupportAR unchanged.
        RxSchedulers.runOnIoThread(() -> {
            try {
                ArCoreApk.Availability availability = ArCoreApk.getInstance()
                        .checkAvailability(mApplication.getApplicationContext());
                if (availability.isTransient()) {
                    // re-query after 2 seconds while compatibility is checked in the background.
                    MainThreadUtils.runOnMainThread(this::checkAR, 2000L);
                } else {
                    isSupportAR = availability.isSupported();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        });
    }
}
