/*
 * Tracks the user's position on an embedded map, asks the host for location authorization, and
 * draws the position as a marker. refreshLocation and onWebViewResume call startAuthLocation,
 * which posts a bridge call on the main thread. Its reply goes to onAuthLocationSuccess or
 * onAuthLocationFailed, and success may call openLocation, which registers this object as the
 * map's location source. Fixes from the subclass's engine enter through onLocationChanged, which
 * keeps good fixes, passes them to the map's listener and to setLocation, and answers one-shot
 * listeners. The flags authorized, authInProgress, resumeLocation and destroyed carry state across
 * these steps, and subclasses supply the start, stop, release and isLocating calls.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.commonability.map.R;
import com.alibaba.ariver.commonability.map.app.core.H5MapLocation;
import com.alibaba.ariver.commonability.map.app.core.H5MapMarker;
import com.alibaba.ariver.commonability.map.app.core.SensorEventHelper;
import com.alibaba.ariver.commonability.map.app.core.StorageCache;
import com.alibaba.ariver.commonability.map.app.data.LocationMarker;
import com.alibaba.ariver.commonability.map.app.data.MapData;
import com.alibaba.ariver.commonability.map.app.storage.MapStorageClient;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.app.utils.H5MapUtils;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.commonability.map.sdk.api.RVLocationSource;
import com.alibaba.ariver.commonability.map.sdk.api.mapcore.RVDPoint;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVBitmapDescriptorFactory;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVMarker;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVMarkerOptions;
import com.alibaba.ariver.engine.api.RVEngine;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToNativeCallback;
import com.alibaba.ariver.kernel.common.utils.DimensionUtil;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Location related class.
 */
public abstract class LocationController extends H5MapController implements RVLocationSource {
    /**
     * One of three error codes in the authorization reply, with 5 and 2001, that send the flow to
     * onAuthLocationFailed.
     */
    public static final int ERROR_CODE_SILENT_DENY = 2002;
    protected H5MapLocation location;
    protected RVMarker locationOverlay;
    protected H5MapMarker mapMarker;
    /**
     * Created lazily on the first add. Each listener is one-shot: notifyLocationChanged removes it
     * before calling it.
     */
    protected volatile List<OnLocationChangedListener> listeners;
    /**
     * Set by activate and cleared by deactivate. It only receives fixes whose error code is 0.
     */
    protected OnLocationChangedListener locationListener;
    /**
     * Not assigned in this class. When present, it is given the marker after each setLocation and
     * unregistered on deactivate.
     */
    protected SensorEventHelper sensorHelper;
    /**
     * Makes refreshLocation choose between locating and deactivate, and onWebViewResume restarts
     * only while it is true.
     */
    protected boolean locationEnabled;
    /**
     * Set by onAuthLocationSuccess and cleared on pause when auth is enabled. While it is true,
     * startAuthLocation returns false without asking again.
     */
    protected boolean authorized;
    protected boolean destroyed;
    /**
     * Ensures setPageLocation is called at most once for this controller.
     */
    protected boolean pointReported;
    /**
     * True from the moment a request is posted until its callback runs or posting fails. Repeat
     * calls in that window return true without a second bridge call.
     */
    protected AtomicBoolean authInProgress = new AtomicBoolean();
    /**
     * Set on pause when auth is enabled, and cleared by the next successful authorization.
     */
    protected boolean resumeLocation = false;
    /**
     * Starts false, so startAuthLocation returns false until this is set elsewhere.
     */
    protected boolean locationAllowed = false;
    /**
     * Set by openLocation, and reported then zeroed by the next setLocation. Zero means no timing
     * is pending.
     */
    protected long locationStartTime;

    public LocationController(H5MapContainer container) {
        super(container);
    }

    /**
     * Add location changed listener.
     */
    public void addOnLocationChangedListener(OnLocationChangedListener listener) {
        if (listener == null) {
            return;
        }
        // Double-checked locking. The volatile field makes the list built inside the lock visible
        // to other threads.
        if (listeners == null) {
            synchronized (this) {
                if (listeners == null) {
                    listeners = new CopyOnWriteArrayList<OnLocationChangedListener>();
                }
            }
        }
        // Duplicates are kept. A copy-on-write list lets notifyLocationChanged remove entries
        // while iterating.
        listeners.add(listener);
    }

    /**
     * Request location authorization.
     *
     * @return true if an authorization request is running or was started
     */
    protected boolean startAuthLocation() {
        // A false result tells callers such as refreshLocation to open location directly. True
        // means an authorization is pending and its callback will continue the flow.
        if (locationAllowed == false) {
            return false;
        }
        if (this.container.configController.isAuthEnabled() == false) {
            // don't need auth location
            return false;
        }
        if (authorized) {
            // already authorized
            return false;
        }

        // Returns true so that callers wait for the running request instead of opening location
        // themselves.
        if (this.authInProgress.get()) {
            // in authInProgress, just return true and wait
            RVLogger.d("RVEmbedMapView", "authLocation is running");
            return true;
        }

        if (this.container.runtimeEnabled) {
            RVLogger.d("RVEmbedMapView", "start authLocation");
        }
        try {
            // Set before posting, so a call that arrives during the 16 ms delay sees the request
            // as running.
            this.authInProgress.set(true);
            // defer to the main thread
            ExecutorUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    // State may change during the delay. Each early exit clears the flag so that a
                    // later call can send a new request.
                    if (destroyed) {
                        RVLogger.d("RVEmbedMapView", "run authLocation when destroyed");
                        authInProgress.set(false);
                        return;
                    }
                    if (container.renderController.isShown() == false) {
                        RVLogger.d("RVEmbedMapView", "run authLocation when hidden");
                        authInProgress.set(false);
                        return;
                    }
                    try {
                        // The config chooses which bridge action is sent; both take empty params.
                        String action = container.configController.isGetCurrentLocationMode()
                                ? "getCurrentLocation" : "authMapLocation";
                        final Page page = container.getPage();
                        NativeCallContext context = new NativeCallContext.Builder()
                                .node(page)
                                .name(action)
                                .params(new JSONObject())
                                .id(String.valueOf(NativeCallContext.generateUniqueId()))
                                .build();

                        SendToNativeCallback callback = new SendToNativeCallback() {
                            @Override
                            public void onCallback(JSONObject result, boolean succeeded) {
                                // Cleared first, even when destroyed or hidden, so that the next
                                // request is never blocked.
                                authInProgress.set(false);
                                if (container.runtimeEnabled) {
                                    RVLogger.d("RVEmbedMapView", "authLocation: " + result);
                                }
                                if (destroyed) {
                                    RVLogger.d("RVEmbedMapView", "onAuthLocationSuccess when destroyed");
                                    return;
                                }
                                if (container.renderController.isShown() == false) {
                                    RVLogger.d("RVEmbedMapView", "onAuthLocationSuccess when hidden");
                                    return;
                                }
                                // A missing error field reads as 0 and counts as success. For
                                // example, {"error":2001} goes to onAuthLocationFailed, while {}
                                // goes to onAuthLocationSuccess.
                                final int error = JSONUtils.getInt(result, "error", 0);
                                if (error == 5 || error == ERROR_CODE_SILENT_DENY
                                        || error == 2001) {
                                    RVLogger.d("RVEmbedMapView", "authLocation failed");
                                    // Both outcomes are handled on the main thread through a
                                    // posted runnable.
                                    ExecutorUtils.runOnMain(new Runnable() {
                                        @Override
                                        public void run() {
                                            onAuthLocationFailed();
                                        }
                                    });
                                } else {
                                    ExecutorUtils.runOnMain(new Runnable() {
                                        @Override
                                        public void run() {
                                            onAuthLocationSuccess();
                                        }
                                    });
                                }
                            }
                        };
                        ((RVEngine) page.getApp().getEngineProxy())
                                .getBridge()
                                .sendToNative(context, callback, true);
                    } catch (Throwable tr) {
                        // Clears the flag so that a request that failed to send can be retried.
                        RVLogger.e("RVEmbedMapView", tr);
                        authInProgress.set(false);
                    }
                }
            }, 16);
            // Returns true once the runnable is posted, before the outcome is known.
            return true;
        } catch (Throwable tr) {
            RVLogger.e("RVEmbedMapView", tr);
            // Posting itself failed, so nothing is pending and callers fall back to opening
            // location.
            authInProgress.set(false);
            return false;
        }
    }

    /**
     * The map starts location with its own listener, which is given each good fix.
     */
    public void activate(OnLocationChangedListener listener) {
        // The listener is stored before locating starts so that the first fix can reach it.
        this.locationListener = listener;
        this.startLocation();
    }

    /**
     * A fix from the location engine: a good one is kept, shown and given to the map; good or not,
     * it answers the waiting listeners.
     */
    protected void onLocationChanged(H5MapLocation location) {
        if (this.destroyed) {
            return;
        }
        // Only error code 0 replaces the stored fix. An error keeps the last good fix in place.
        if (location.getErrorCode() == 0) {
            this.location = location;
            if (this.locationListener != null) {
                this.locationListener.onLocationChanged(location);
            }
            this.setLocation();
        } else {
            RVLogger.d("RVEmbedMapView", "location error " + location.getErrorCode());
        }
        // Waiting listeners are answered by error fixes as well, so they must check the error
        // code.
        this.notifyLocationChanged(location);
    }

    /**
     * Drops the references without removing the marker from the map, so the next setLocation
     * builds a new one.
     */
    public void clearMarkers() {
        this.locationOverlay = null;
        this.mapMarker = null;
    }

    /**
     * Stops sensors, releases the engine, removes the marker and forgets the fix. With location
     * null, a later refreshLocation goes through authorization again.
     */
    public void deactivate() {
        RVLogger.d("RVEmbedMapView", "deactivate");
        this.locationListener = null;
        if (this.sensorHelper != null) {
            this.sensorHelper.unregisterSensorListener();
        }
        this.releaseLocation();
        if (this.locationOverlay != null) {
            this.locationOverlay.remove();
            this.locationOverlay = null;
            this.mapMarker = null;
        }
        this.location = null;
    }

    public H5MapLocation getLocation() {
        return this.location;
    }

    public boolean isLocationEnabled() {
        return this.locationEnabled;
    }

    public void notifyLocationChanged(final H5MapLocation location) {
        if (this.listeners == null) {
            return;
        }

        // Iteration runs over a snapshot. Each listener is removed before it is called, so it
        // fires once, and listeners added during this loop wait for the next fix. The location may
        // be null when called from destroy.
        for (OnLocationChangedListener listener : this.listeners) {
            this.listeners.remove(listener);
            listener.onLocationChanged(location);
        }
    }

    protected void onAuthLocationFailed() {
        if (this.container.runtimeEnabled) {
            RVLogger.d("RVEmbedMapView", "onAuthLocationFailed");
        }
        try {
            // A denied authorization tears everything down. Exceptions are logged rather than
            // thrown into the posted runnable.
            this.deactivate();
        } catch (Throwable tr) {
            RVLogger.e("RVEmbedMapView", tr);
        }
    }

    protected void onAuthLocationSuccess() {
        if (this.container.runtimeEnabled) {
            RVLogger.d("RVEmbedMapView", "onAuthLocationSuccess");
        }
        this.authorized = true;
        // While locating, or with no fix yet, the map's location source is registered. Otherwise
        // the existing fix is redrawn and any pending resume flag is consumed.
        if (this.isLocating() || this.location == null) {
            this.openLocation();
            return;
        }
        if (this.resumeLocation) {
            this.resumeLocation = false;
            if (this.isLocating()) {
                this.startLocation();
            } else {
                this.setLocation();
            }
        } else {
            this.setLocation();
        }
    }

    public void destroy() {
        // After this, fixes and authorization callbacks are ignored. Pending listeners receive the
        // current fix, which may be null.
        this.destroyed = true;
        // notify and clear all pending listeners
        this.notifyLocationChanged(this.location);
    }

    public void refreshLocation() {
        if (this.locationEnabled) {
            // For example, enabled with no fix: startAuthLocation runs. If it returns false (not
            // allowed, auth disabled, or already authorized), openLocation runs at once; otherwise
            // the auth callback opens it. With a fix and not locating, the fix is only redrawn.
            if (this.isLocating() || this.location == null) {
                if (!this.startAuthLocation()) {
                    this.openLocation();
                }
            } else {
                this.setLocation();
            }
        } else {
            RVLogger.d("RVEmbedMapView", "closeLocation");
            this.deactivate();
        }
    }

    public void onWebViewPause() {
        // onPause
        if (this.isLocating()) {
            RVLogger.d("RVEmbedMapView", "onWebViewPause stopLocation");
            this.stopLocation();
        }

        // Clearing authorized forces a fresh bridge request the next time location is needed.
        if (this.container.configController.isAuthEnabled()) {
            this.resumeLocation = true;
            // authorize again on the next request
            this.authorized = false;
        }
    }

    public void onWebViewResume() {
        // on resume
        if (locationEnabled && this.isLocating()) {
            if (!this.startAuthLocation()) {
                RVLogger.d("RVEmbedMapView", "onWebViewResume startLocation");
                this.startLocation();
            }
        }
    }

    protected void openLocation() {
        RVAMap aMap = this.container.getAMap();
        if (aMap == null) {
            return;
        }
        // Starts the timer whose elapsed time setLocation reports on the next good fix.
        this.locationStartTime = System.currentTimeMillis();
        RVLogger.d("RVEmbedMapView", "openLocation");
        // Registering this object as the source makes the map hand it a listener through activate.
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);

        // sync style type
        aMap.setMapLanguage(RVAMap.getLocationStyleType(aMap));
    }

    public void removeOnLocationChangedListener(OnLocationChangedListener listener) {
        if (listener == null) {
            return;
        }

        // Removing a listener that is absent, or before any was added, does nothing.
        if (this.listeners != null) {
            this.listeners.remove(listener);
        }
    }

    protected void setLocation() {
        if (this.location == null) {
            return;
        }

        // Cost is reported once per openLocation. For example, a start at 1000 ms and a fix at
        // 1450 ms reports 450, then the field resets to 0.
        if (this.locationStartTime != 0) {
            final long startTime = this.locationStartTime;
            this.locationStartTime = 0;

            long endTime = System.currentTimeMillis();
            this.container.reportController.reportLocationCost(endTime - startTime);
        }
        RVLogger.d("RVEmbedMapView", "setLocation");
        RVAMap aMap = this.container.getAMap();
        if (aMap == null) {
            return;
        }
        // The first fix builds a 30dp centred, draggable icon and then applies any locationMarker
        // setting from the map data. Later fixes only move the marker.
        if (this.locationOverlay == null) {
            Context context = this.container.getContext();
            if (context == null) {
                return;
            }
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.location);
            RVMarkerOptions options = new RVMarkerOptions(aMap);
            bitmap = H5MapUtils.scaleBitmap(bitmap, DimensionUtil.dip2px(context, 30),
                    DimensionUtil.dip2px(context, 30));
            options.setIcon(RVBitmapDescriptorFactory.fromBitmap(aMap, bitmap));
            options.setAnchor(0.5f, 0.5f);
            options.setDraggable(true);
            options.setPosition(new RVLatLng(aMap, this.location.getLatitude(), this.location
                    .getLongitude()));
            this.locationOverlay = aMap.addMarker(options);
            this.mapMarker = new H5MapMarker(null, this.locationOverlay);

            MapData mapData = this.container.renderController.getMapData();
            if (mapData != null && mapData.setting != null && mapData.setting.locationMarker != null) {
                this.applyLocationMarker(mapData.setting.locationMarker);
            }

            RVLogger.d("RVEmbedMapView", "add locationMarker");
        } else {
            this.locationOverlay.setPosition(new RVLatLng(aMap, this.location.getLatitude(),
                    this.location.getLongitude()));
        }
        // Keeps the sensor helper pointed at the current marker wrapper.
        if (this.sensorHelper != null && this.locationOverlay != null) {
            this.sensorHelper.setCurrentMarker(this.mapMarker);
        }
        // Every drawn fix is saved to the shared cache, not only the first.
        StorageCache.INSTANCE.saveLocation(this.location);

        // report the location point once
        if (!pointReported && this.container.configController.isReportLocationEnabled()) {
            this.pointReported = true;
            RVDPoint point = new RVDPoint();
            // Longitude goes in screenX and latitude in screenY.
            point.screenX = this.location.getLongitude();
            point.screenY = this.location.getLatitude();
            MapStorageClient.INSTANCE.setPageLocation(this.container.getPage(), point);
        }
    }

    public void setLocationEnabled(boolean locationEnabled) {
        this.locationEnabled = locationEnabled;
    }

    public void applyLocationMarker(LocationMarker locationMarker) {
        Context context = this.container.getContext();
        if (context == null) {
            return;
        }
        // Before the first fix there is no marker. setLocation applies the configured setting once
        // it creates one.
        if (this.mapMarker == null || this.locationOverlay == null) {
            // location marker not created yet
            return;
        }
        // Stored even when null, so the wrapper always reflects the latest setting.
        this.mapMarker.locationMarker = locationMarker;
        // A null setting restores the default icon, makes the marker draggable, and clears its
        // title, snippet, object and info window.
        if (locationMarker == null) {
            // default
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.location);
            bitmap = H5MapUtils.scaleBitmap(bitmap, DimensionUtil.dip2px(context, 30),
                    DimensionUtil.dip2px(context, 30));
            locationOverlay.setDraggable(true);
            locationOverlay.setIcon(RVBitmapDescriptorFactory
                    .fromBitmap(locationOverlay, bitmap));
            locationOverlay.setTitle(null);
            locationOverlay.setSnippet(null);
            locationOverlay.setObject(null);
            locationOverlay.hideInfoWindow();
        } else {
            // reset the position fields of the location marker
            locationMarker.latitude = -1;
            locationMarker.longitude = -1;
            locationMarker.fixedPoint = null;
            // A rotate setting locks dragging and starts the angle at 0. Without it, dragging
            // stays enabled.
            if (locationMarker.rotate != null) {
                // lock it if need rotate
                this.locationOverlay.setDraggable(false);
                this.mapMarker.setRotateAngle(0f);
            } else {
                this.locationOverlay.setDraggable(true);
            }
            // The marker controller then applies the rest of the custom setting to the existing
            // wrapper.
            this.container.markerController.applyMarker(this.mapMarker);
        }
    }

    /**
     * Subclasses start their location engine here. It is called from activate, onWebViewResume and
     * onAuthLocationSuccess, and its return value is not read in this class.
     */
    protected abstract boolean startLocation();

    protected abstract boolean stopLocation();

    /**
     * Called by deactivate after the sensors are unregistered and before the marker is removed.
     */
    protected abstract boolean releaseLocation();

    /**
     * Drives branching in refreshLocation, onWebViewPause, onWebViewResume and
     * onAuthLocationSuccess.
     */
    protected abstract boolean isLocating();
}
