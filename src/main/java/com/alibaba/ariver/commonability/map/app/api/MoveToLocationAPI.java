/*
 * Moves the embedded map's camera to coordinates given in the request or, when latitude or
 * longitude is absent, to the device's current location. The location path first asks for
 * authorization through requestAuth when it is enabled. When the posted task reports back with
 * data, locate runs again with needAuth false, so authorization is not requested twice. With no
 * cached location, it registers a location listener and races it against a timeout on the main
 * looper, and whichever runs first removes the other.
 */
package com.alibaba.ariver.commonability.map.app.api;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.ariver.commonability.map.app.bridge.H5DataCallback;
import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.core.H5MapLocation;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.app.utils.H5MapUtils;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.commonability.map.sdk.api.RVCameraUpdateFactory;
import com.alibaba.ariver.commonability.map.sdk.api.RVLocationSource;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

public class MoveToLocationAPI extends H5MapAPI {

    public static final int ERROR_CODE_SILENT_DENY = 2002;

    /**
     * Centers on the point at H5MapContainer.defaultZoom, unlike the explicit-coordinate path in
     * handle, which passes no zoom to newLatLngCenter.
     */
    private void moveTo(H5MapContainer container, double latitude, double longitude, H5JsCallback jsCallback) {
        RVAMap map = container.getAMap();
        map.moveCamera(RVCameraUpdateFactory.newLatLngZoom(new RVLatLng(map, latitude, longitude),
                H5MapContainer.defaultZoom));
        jsCallback.complete();
        RVLogger.d("RVEmbedMapView", "moveToLocation: " + latitude + " " + longitude);
    }

    @Override
    public void handle(H5MapContainer container, JSONObject param, final H5JsCallback jsCallback) {
        // Both keys must be present to take this path. If they are present but unreadable, the
        // call fails with INVALID_PARAM instead of falling back to the device location.
        if (JSONUtils.contains(param, "latitude") && JSONUtils.contains(param, "longitude")) {
            double latitude = H5MapUtils.getDoubleOrDefault(param, "latitude", Double.NaN);
            double longitude = H5MapUtils.getDoubleOrDefault(param, "longitude", Double.NaN);
            // Unreadable input falls back to the NaN default and is refused.
            if (Double.isNaN(latitude) || Double.isNaN(longitude)) {
                jsCallback.fail(BridgeResponse.INVALID_PARAM);
                return;
            }
            RVAMap map = container.getAMap();
            if (map == null) {
                jsCallback.fail(BridgeResponse.UNKNOWN_ERROR);
                return;
            }
            map.moveCamera(RVCameraUpdateFactory.newLatLngCenter(new RVLatLng(map, latitude, longitude)));
            jsCallback.complete();
            RVLogger.d("RVEmbedMapView", "moveToLocation: " + latitude + " " + longitude);
        } else {
            // needAuth is true, so the first pass may request authorization before reading the
            // location.
            locate(container, param, jsCallback, true);
        }
    }

    /**
     * Returns true only when auth is enabled and the task was posted; the caller then waits for
     * the callback. A false result, including a failed post, tells locate to continue straight
     * away without authorization.
     */
    protected boolean requestAuth(final H5MapContainer container, H5DataCallback<JSONObject> callback) {
        if (!container.configController.isAuthEnabled()) {
            return false;
        }
        if (container.runtimeEnabled) {
            RVLogger.d("RVEmbedMapView", "start authLocation");
        }
        try {
            container.handler.post(new AuthLocationTask(MoveToLocationAPI.this, container, callback));
            return true;
        } catch (Throwable t) {
            RVLogger.e("RVEmbedMapView", t);
            return false;
        }
    }

    protected void locate(final H5MapContainer container, final JSONObject param, final H5JsCallback callback,
                          boolean needAuth) {
        // needAuth is false on re-entry from the auth callback, which prevents an endless request
        // loop.
        if (needAuth) {
            boolean requested = requestAuth(container, new H5DataCallback<JSONObject>() {
                @Override
                public void onData(JSONObject data) {
                    // A null result is taken as the user not granting access, reported with code
                    // 2001.
                    if (data == null) {
                        callback.failWithCode(2001, "user not grant");
                    } else {
                        locate(container, param, callback, false);
                    }
                }
            });
            // If no request was made, execution falls through and the location is read now.
            if (requested) {
                return;
            }
        }

        // Failures in this method use code 3 with different messages, so the message is the only
        // thing that tells the causes apart.
        if (container.getTextureMapView() == null || !container.locationController.isLocationEnabled()) {
            callback.failWithCode(3, "mapView is null or not show location");
            return;
        }

        // A cached location is used at once, without waiting for an update.
        Location location = container.locationController.getLocation();
        if (location != null) {
            moveTo(container, location.getLatitude(), location.getLongitude(), callback);
        } else {
            // With no location and auth unavailable, it fails at once instead of waiting out the
            // timeout.
            if (!container.configController.isAuthAvailable()) {
                callback.failWithCode(3, "location is null");
                return;
            }
            // The Handler is fresh and holds only the timeout, so removeCallbacksAndMessages(null)
            // in the listener cancels just that timeout.
            final Handler handler = new Handler(Looper.getMainLooper());
            final RVLocationSource.OnLocationChangedListener listener = new RVLocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location mapLocation) {
                    // The listener removes itself first, so later updates can't cause a second
                    // move or a second callback.
                    container.locationController.removeOnLocationChangedListener(this);
                    handler.removeCallbacksAndMessages(null);
                    // An error code of 0 is treated as a valid fix; anything else counts as a
                    // failure.
                    if (mapLocation != null && H5MapLocation.getErrorCode(mapLocation) == 0) {
                        moveTo(container, mapLocation.getLatitude(), mapLocation.getLongitude(),
                                callback);
                    } else {
                        // A null location fails without an error report, because there is no code
                        // to report.
                        if (mapLocation != null) {
                            RVLogger.e("RVEmbedMapView", "moveToLocation: " +
                                    H5MapLocation.getErrorCode(mapLocation) + " " + H5MapLocation.getErrorInfo(
                                    mapLocation));
                            container.reportController.reportError("moveToLocation",
                                    H5MapLocation.getErrorCode(mapLocation), "error");
                        }
                        callback.failWithCode(3, "location error");
                    }
                }
            };
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If no update has arrived, the timeout unregisters the listener, so a late
                    // fix can't move the camera after the failure.
                    container.locationController.removeOnLocationChangedListener(listener);
                    container.reportController.reportError("moveToLocation", 3, "timeout");
                    callback.failWithCode(3, "timeout");
                }
            }, 5000); // 5秒超时，就认为定位失败
            // The listener is registered after the timeout is scheduled, so any update it gets can
            // cancel that timeout.
            container.locationController.addOnLocationChangedListener(listener);
        }

    }
}
