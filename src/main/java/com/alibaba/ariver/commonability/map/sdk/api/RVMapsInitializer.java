/*
 * Static entry points that push global settings into the map SDK chosen by a MapSDKContext:
 * network, privacy, debug, world vector map and exception logger. Each of these methods resolves
 * the SDK's static initializer through getInitializer and does nothing when no factory or
 * initializer exists. Each also catches every Throwable from the SDK and logs it, so an SDK
 * failure does not reach the caller. initialize and the two enable switches skip this path and
 * delegate straight to RVMapSDKUtils.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import android.content.Context;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.commonability.map.sdk.utils.RVMapSDKUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class RVMapsInitializer {
    private static final String TAG = "RVMapsInitializer";

    /**
     * set map sdk network flag
     */
    public static void setMapsFlag(MapSDKContext mapSDK, boolean isNetworkAvailable) {
        IMapsInitializer initializer = getInitializer(mapSDK);
        if (initializer != null) {
            // Catches Throwable rather than Exception, so Errors such as NoClassDefFoundError
            // raised inside the SDK are logged too.
            try {
                initializer.setNetworkEnabled(isNetworkAvailable);
            } catch (Throwable e) {
                RVLogger.e(TAG, e);
            }
        }
    }

    /**
     * get init
     */
    private static IMapsInitializer getInitializer(MapSDKContext mapSDK) {
        // Returns null both when no factory exists and when the factory has no initializer, and
        // callers treat both cases the same.
        IMapSDKFactory factory = MapSDKManager.INSTANCE.getFactory(mapSDK);
        return factory != null ? factory.staticMapsInitializer() : null;
    }

    /**
     * get sdk version
     */
    public static String getVersion(MapSDKContext mapSDK) {
        // Keeps this empty default when no initializer exists or its getVersion throws.
        String version = "";
        IMapsInitializer initializer = getInitializer(mapSDK);
        if (initializer != null) {
            try {
                version = initializer.getVersion();
            } catch (Throwable e) {
                RVLogger.e(TAG, e);
            }
        }
        return version;
    }

    /**
     * set privacy enabled
     */
    public static void setPrivacyEnabled(MapSDKContext mapSDK, boolean isPrivacyAvailable) {
        IMapsInitializer initializer = getInitializer(mapSDK);
        if (initializer != null) {
            try {
                initializer.setPrivacyEnabled(isPrivacyAvailable);
            } catch (Throwable e) {
                RVLogger.e(TAG, e);
            }
        }
    }

    /**
     * load world vector map
     */
    public static void loadWorldVectorMap(MapSDKContext mapSDK, boolean worldVector) {
        IMapsInitializer initializer = getInitializer(mapSDK);
        if (initializer != null) {
            try {
                initializer.loadWorldVectorMap(worldVector);
            } catch (Throwable e) {
                RVLogger.e(TAG, e);
            }
        }
    }

    /**
     * set debug enabled
     */
    public static void setDebugEnabled(MapSDKContext mapSDK, boolean debugEnable) {
        IMapsInitializer initializer = getInitializer(mapSDK);
        if (initializer != null) {
            try {
                initializer.setDebugEnabled(debugEnable);
            } catch (Throwable e) {
                RVLogger.e(TAG, e);
            }
        }
    }

    /**
     * set exception logger
     */
    public static void setExceptionLogger(MapSDKContext mapSDK, RVExceptionLogger exceptionLogger) {
        final IMapsInitializer initializer = getInitializer(mapSDK);
        if (initializer != null) {
            try {
                // A null logger is forwarded to the initializer as null.
                if (exceptionLogger == null) {
                    initializer.setExceptionLogger(null);
                } else {
                    initializer.setExceptionLogger(new IMapsInitializer.IExceptionLogger() {

                    });
                }
            } catch (Throwable e) {
                RVLogger.e(TAG, e);
            }
        }
    }

    /**
     * Initializes the map SDK that is present, unless enabled is false.
     */
    public static void initialize(Context context, boolean enabled) {
        // When enabled is false, nothing is initialized and the call has no effect.
        if (enabled) {
            RVMapSDKUtils.initializeMaps();
        }
    }

    /**
     * Passes the flag straight to RVMapSDKUtils; no SDK initializer is looked up here.
     */
    public static void setPrimarySdkEnabled(Context context, boolean enabled) {
        RVMapSDKUtils.setPrimarySdkEnabled(enabled);
    }

    public static void setSecondarySdkEnabled(Context context, boolean enabled) {
        RVMapSDKUtils.setSecondarySdkEnabled(enabled);
    }
}
