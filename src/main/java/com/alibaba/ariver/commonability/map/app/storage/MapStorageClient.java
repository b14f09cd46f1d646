/*
 * Sends map location reads and writes to MapStorageHandler over RVRemoteUtils IPC. Each request
 * packs the method name, plus coordinates for a write, into a Bundle. A write only logs whether
 * the reply reported success. A read rebuilds an RVDPoint from the reply and passes it to the
 * caller's callback.
 */
package com.alibaba.ariver.commonability.map.app.storage;

import android.os.Bundle;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.commonability.core.ipc.RVRemoteUtils;
import com.alibaba.ariver.commonability.core.ipc.RemoteCallback;
import com.alibaba.ariver.commonability.map.app.bridge.H5DataCallback;
import com.alibaba.ariver.commonability.map.sdk.api.mapcore.RVDPoint;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class MapStorageClient {
    
    /**
     * Shared instance; the client holds no state of its own.
     */
    public static final MapStorageClient INSTANCE = new MapStorageClient();
    
    
    public void setLocation(App app, RVDPoint point) {
        // A null point is dropped silently and no IPC call is made.
        if (point == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putString(MapStorageHandler.KEY_METHOD, MapStorageHandler.METHOD_SET_LOCATION);
        params.putDouble(MapStorageHandler.KEY_X, point.screenX);
        params.putDouble(MapStorageHandler.KEY_Y, point.screenY);
        RVRemoteUtils.call(app, params, MapStorageHandler.class, new RemoteCallback() {
            @Override
            public void callback(Bundle bundle) {
                // A reply without KEY_ERROR counts as success because the default is
                // ERROR_SUCCESS.
                RVLogger.d("RVEmbedMapView", "MapLocationClient.postLocation: callback " + (BundleUtils.getInt(bundle, MapStorageHandler.KEY_ERROR, MapStorageHandler.ERROR_SUCCESS) == MapStorageHandler.ERROR_SUCCESS));
            }
        });
    }
    
    
    public void setPageLocation(Page page, RVDPoint point) {
        // A null page sends a null app into setLocation.
        setLocation(page != null ? page.getApp() : null, point);
    }
    
    
    public void requestLocation(App app, H5DataCallback<RVDPoint> callback) {
        Bundle params = new Bundle();
        params.putString(MapStorageHandler.KEY_METHOD, MapStorageHandler.METHOD_GET_LOCATION);
        RVRemoteUtils.call(app, params, MapStorageHandler.class, new RemoteCallback() {
            @Override
            public void callback(Bundle bundle) {
                // Get replies from MapStorageHandler carry no KEY_ERROR, so this logs true even
                // when no location exists.
                RVLogger.d("RVEmbedMapView", "MapLocationClient.requestLocation: callback " + (BundleUtils.getInt(bundle, MapStorageHandler.KEY_ERROR, MapStorageHandler.ERROR_SUCCESS) == MapStorageHandler.ERROR_SUCCESS));
                // With a null callback the reply is only logged.
                if (callback != null) {
                    RVDPoint point = new RVDPoint();
                    // Missing keys fall back to -1, and the handler also sends -1 when no location
                    // is stored. The caller therefore sees (-1, -1) in both cases.
                    point.screenX = BundleUtils.getDouble(bundle, MapStorageHandler.KEY_X, -1);
                    point.screenY = BundleUtils.getDouble(bundle, MapStorageHandler.KEY_Y, -1);
                    callback.onData(point);
                }
            }
        });
    }
    
}
