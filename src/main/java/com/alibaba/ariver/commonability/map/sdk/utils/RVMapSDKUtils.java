/*
 * Detects whether the 3D or the 2D AMap SDK is on the classpath, runs one-time setup for it, and
 * chooses the SDK a map should use. is2dSdkPresent probes the 3D initializer class first, then the
 * 2D one, caching the result in sdkType. On its first call it either asks for the map bundle when
 * neither class is found or starts doMapsInitialize. getDefaultMapSDK prefers the setting, then
 * 2D, then 3D; getCurrentSDK may switch to the web map depending on the two enabled flags.
 */
package com.alibaba.ariver.commonability.map.sdk.utils;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.ariver.commonability.map.MapSDKProxyPool;
import com.alibaba.ariver.commonability.map.api.bundle.RVMapBundleService;
import com.alibaba.ariver.commonability.map.sdk.api.RVMapsInitializer;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class RVMapSDKUtils {

    public static final String TAG = "RVMapSDKUtils";

    public static final String PACKAGE_WALLET = "com.eg.android.AlipayGphone";
    public static final String CLASS_MAP_INITIALIZER = "com.amap.api.maps.MapsInitializer";

    public static final String CLASS_MAP_2D_INITIALIZER = "com.amap.api.maps2d.MapsInitializer";

    /**
     * -1 means not found yet, 0 means the 2D SDK was found, 1 means the 3D SDK was found; it is
     * volatile and written under the class lock with double-checked reads.
     */
    private volatile static int sdkType = -1;
    private volatile static boolean mapsInitialized = false;
    /**
     * Which SDK the page's map may use: the primary (AMap) one, or the secondary web map when it is
     * present and enabled.
     */
    private volatile static boolean primarySdkEnabled = true;
    private volatile static boolean secondarySdkEnabled = false;

    /**
     * On the main thread the task is posted to run later rather than run inline; on any other
     * thread it runs immediately. mapsInitialized is set only inside the task, and only when
     * sdkType is 0 or 1, so with -1 later calls try again.
     */
    private static void doMapsInitialize() {
        if (mapsInitialized) {
            return;
        }

        Runnable mapsInitTask = new Runnable() {
            @Override
            public void run() {
                try {
                    switch (sdkType) {
                        case 0:
                            mapsInitialized = true;
                            RVMapsInitializer.setPrivacyEnabled(new RVMapSDKContext(MapSDKContext.MapSDK.AMap2D), true);
                            break;
                        case 1:
                            mapsInitialized = true;
                            RVMapsInitializer.setPrivacyEnabled(new RVMapSDKContext(MapSDKContext.MapSDK.AMap3D), true);
                            RVMapsInitializer.loadWorldVectorMap(new RVMapSDKContext(MapSDKContext.MapSDK.AMap3D), false);
                            break;
                        default:
                            RVLogger.e(TAG, "doMapsInitialize by default");
                            break;
                    }

                    // 预热mapbox的检测结果
                    boolean mapBoxExists = isMapBoxExists();
                    RVLogger.d(TAG, "isMapBoxExists: " + mapBoxExists);
                } catch (Throwable e) {
                    RVLogger.e(TAG, e);
                }
            }
        };

        if (Looper.getMainLooper() == Looper.myLooper()) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(mapsInitTask);
        } else {
            mapsInitTask.run();
        }
    }

    /**
     * With a setting of AMap2D or AMap3D, setup is started and the setting is returned. With no
     * setting, it returns AMap2D only if the 2D class loads and the 3D one does not; otherwise
     * AMap3D, even when neither is found.
     */
    public static MapSDKContext.MapSDK getDefaultMapSDK() {
        MapSDKContext.MapSDK mapSDK = RVMapSDKSettings.instance.getMapSDK();
        if (mapSDK != null) {
            if (mapSDK == MapSDKContext.MapSDK.AMap2D || mapSDK == MapSDKContext.MapSDK.AMap3D) {
                doMapsInitialize();
            }
            return mapSDK;
        }

        if (is2dSdkPresent()) {
            return MapSDKContext.MapSDK.AMap2D;
        }

        return MapSDKContext.MapSDK.AMap3D;
    }

    /**
     * 检测2D/3D sdk是否存在。顺便把地图初始化了。
     */
    public static boolean is2dSdkPresent() {
        // Captured before probing, so the bundle request or setup below runs only on a call that
        // began with sdkType still unknown.
        boolean ensureBundle = sdkType == -1;

        try {
            if (sdkType == -1) {
                synchronized (RVMapSDKUtils.class) {
                    if (sdkType == -1) {
                        // The 3D SDK wins: once its class loads, the 2D class is never probed.
                        Class.forName(CLASS_MAP_INITIALIZER);
                        sdkType = 1;
                    }
                }
            }
        } catch (Throwable e) {

            try {
                if (sdkType == -1) {
                    synchronized (RVMapSDKUtils.class) {
                        if (sdkType == -1) {
                            Class.forName(CLASS_MAP_2D_INITIALIZER);
                            sdkType = 0;
                        }
                    }
                }
            } catch (Throwable e1) {
                // Neither class was found, so sdkType stays -1 and every later call probes and
                // requests the bundle again.
                RVLogger.e(TAG, "2D & 3D SDK is not found!");
            }
        }

        if (ensureBundle) {
            if (sdkType == -1) {
                // 防止map被构造了依赖bundle、但map bundle没被安装到本地的情况
                RVMapBundleService mapBundleService = MapSDKProxyPool.INSTANCE.mapBundleServiceProxy.getMapBundleService();
                if (mapBundleService != null) {
                    mapBundleService.requireMapBundle();
                }
            } else {
                doMapsInitialize();
            }
        }

        return sdkType == 0;
    }

    public static boolean isMapBoxExists() {
        return RVMapSDKSettings.instance.isMapBoxExists();
    }

    /**
     * Maps abroad come from the map-box SDK, so they are supported only where it is present.
     */
    public static boolean isSupportOversea() {
        return isMapBoxExists();
    }

    public static boolean isWebMapSdkEnabled() {
        return RVMapSDKSettings.instance.isWebSdkEnabled();
    }

    public static void setPrimarySdkEnabled(boolean enabled) {
        primarySdkEnabled = enabled;
    }

    public static void setSecondarySdkEnabled(boolean enabled) {
        secondarySdkEnabled = enabled;
    }

    /**
     * The secondary SDK is the web map, present when the config enables it.
     */
    public static boolean isSecondarySdkAvailable() {
        return isWebMapSdkEnabled();
    }

    /**
     * The web map when it is available and enabled (or the primary SDK is not), otherwise the
     * default SDK.
     */
    public static MapSDKContext.MapSDK getCurrentSDK() {
        // For example, with the web SDK available: primary enabled and secondary disabled gives
        // the default SDK, while primary disabled gives WebMap even if secondary is also disabled.
        if (isSecondarySdkAvailable() && (secondarySdkEnabled || !primarySdkEnabled)) {
            return MapSDKContext.MapSDK.WebMap;
        }
        return getDefaultMapSDK();
    }

    /**
     * Finds the SDK that is present and initializes it once (see doMapsInitialize).
     */
    public static void initializeMaps() {
        is2dSdkPresent();
        doMapsInitialize();
    }

}
