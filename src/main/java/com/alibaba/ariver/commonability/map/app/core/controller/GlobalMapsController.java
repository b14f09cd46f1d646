/*
 * Chooses which map SDKs are enabled and initializes them once per pending cycle, then optionally
 * installs an exception logger for the current SDK. initMaps reads its choices from the
 * container's config controller. refresh re-arms the one-time setup, in the main process only, and
 * removes the exception logger so that a later initMaps can install a new one.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.app.utils.RuntimeConstants;
import com.alibaba.ariver.commonability.map.sdk.api.RVExceptionLogger;
import com.alibaba.ariver.commonability.map.sdk.api.RVMapsInitializer;
import com.alibaba.ariver.commonability.map.sdk.utils.RVMapSDKContext;
import com.alibaba.ariver.commonability.map.sdk.utils.RVMapSDKUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class GlobalMapsController extends H5MapController {

    /**
     * Starts true so the first initMaps does the SDK setup; it is cleared after that setup even if
     * initialize threw, and set again by refresh.
     */
    boolean initPending = true;

    public GlobalMapsController(H5MapContainer mapContainer) {
        super(mapContainer);
    }

    public void initMaps() {
        if (initPending) {
            // Without the secondary SDK only the primary flag is set, from config; with it,
            // preferring secondary turns primary off, otherwise secondary is off and primary
            // follows config.
            if (!RVMapSDKUtils.isSecondarySdkAvailable()) {
                RVMapsInitializer.setPrimarySdkEnabled(container.getContext(),
                        container.configController.isPrimarySdkEnabled());
            } else {
                if (container.configController.preferSecondarySdk()) {
                    RVMapsInitializer.setSecondarySdkEnabled(container.getContext(), true);
                    RVMapsInitializer.setPrimarySdkEnabled(container.getContext(), false);
                } else {
                    RVMapsInitializer.setSecondarySdkEnabled(container.getContext(), false);
                    RVMapsInitializer.setPrimarySdkEnabled(container.getContext(),
                            container.configController.isPrimarySdkEnabled());
                }
            }
            try {
                // The second argument is the inverse of the config's initialize-disabled flag; a
                // failure is logged and does not stop the flag reset below.
                RVMapsInitializer.initialize(container.getContext(),
                        container.configController.isInitializeDisabled() ? false : true);
            } catch (Throwable e) {
                RVLogger.e("RVEmbedMapView", e);
            }
            initPending = false;
        }
        // Runs on every call, not only while setup is pending.
        try {
            if (container.configController.isExceptionLoggerEnabled()) {
                RVMapsInitializer.setExceptionLogger(new RVMapSDKContext(RVMapSDKUtils.getCurrentSDK()), new RVExceptionLogger() {
                });
            }
        } catch (Exception e) {
            RVLogger.e("RVEmbedMapView", e);
        }
    }

    public void refresh() {

        // Outside the main process the flag stays false, so later initMaps calls skip the SDK
        // setup there.
        if (RuntimeConstants.INSTANCE.isMainProcess()) {
            initPending = true;
        }

        // clear the exception logger
        if (container.configController.isExceptionLoggerEnabled()) {
            try {
                RVMapsInitializer.setExceptionLogger(new RVMapSDKContext(RVMapSDKUtils.getCurrentSDK()), null);
            } catch (Throwable e) {
                RVLogger.e("RVEmbedMapView", e);
            }
        }
    }
}
