/*
 * Dispatches a map context call by name to its H5MapAPI handler, using a fixed table filled in the
 * constructor. handle looks up the handler and replaces null params with an empty object. It then
 * runs the handler at once on the main thread, or posts it to the container's handler from any
 * other thread. run passes the container to the handler, which lets handlers reach the map and the
 * other controllers through it. run also turns any throwable into an error report and a failure
 * answer.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import android.os.Looper;

import com.alibaba.ariver.commonability.map.app.api.CalculateDistanceAPI;
import com.alibaba.ariver.commonability.map.app.api.ClearRouteAPI;
import com.alibaba.ariver.commonability.map.app.api.GestureEnableAPI;
import com.alibaba.ariver.commonability.map.app.api.GetCenterLocationAPI;
import com.alibaba.ariver.commonability.map.app.api.GetRotateAPI;
import com.alibaba.ariver.commonability.map.app.api.GetScaleAPI;
import com.alibaba.ariver.commonability.map.app.api.GetSkewAPI;
import com.alibaba.ariver.commonability.map.app.api.H5MapAPI;
import com.alibaba.ariver.commonability.map.app.api.IncludePointsAPI;
import com.alibaba.ariver.commonability.map.app.api.MapToScreenAPI;
import com.alibaba.ariver.commonability.map.app.api.MoveToLocationAPI;
import com.alibaba.ariver.commonability.map.app.api.ScreenToMapAPI;
import com.alibaba.ariver.commonability.map.app.api.SetCenterOffsetAPI;
import com.alibaba.ariver.commonability.map.app.api.SetMapTypeAPI;
import com.alibaba.ariver.commonability.map.app.api.ShowRouteAPI;
import com.alibaba.ariver.commonability.map.app.api.ShowsCompassAPI;
import com.alibaba.ariver.commonability.map.app.api.ShowsScaleAPI;
import com.alibaba.ariver.commonability.map.app.api.SmoothMoveMarkerAPI;
import com.alibaba.ariver.commonability.map.app.api.SmoothMovePolylineAPI;
import com.alibaba.ariver.commonability.map.app.api.TiltGesturesEnabledAPI;
import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs the page's map context calls: each method name has one handler, run on the main thread.
 * An unknown name is answered with NOT_FOUND, a handler that throws with UNKNOWN_ERROR.
 */
public class MapAPIController extends H5MapController {

    /**
     * Filled once in the constructor and only read afterwards; each name maps to one handler
     * instance that is shared by every call of that name.
     */
    private final Map<String, H5MapAPI> handlers = new HashMap<>();

    public MapAPIController(H5MapContainer container) {
        super(container);
        handlers.put("calculateDistance", new CalculateDistanceAPI());
        handlers.put("clearRoute", new ClearRouteAPI());
        handlers.put("gestureEnable", new GestureEnableAPI());
        handlers.put("getCenterLocation", new GetCenterLocationAPI());
        handlers.put("getRotate", new GetRotateAPI());
        handlers.put("getScale", new GetScaleAPI());
        handlers.put("getSkew", new GetSkewAPI());
        handlers.put("includePoints", new IncludePointsAPI());
        handlers.put("mapToScreen", new MapToScreenAPI());
        handlers.put("moveToLocation", new MoveToLocationAPI());
        handlers.put("screenToMap", new ScreenToMapAPI());
        handlers.put("setCenterOffset", new SetCenterOffsetAPI());
        handlers.put("setMapType", new SetMapTypeAPI());
        handlers.put("showRoute", new ShowRouteAPI());
        handlers.put("showsCompass", new ShowsCompassAPI());
        handlers.put("showsScale", new ShowsScaleAPI());
        handlers.put("smoothMoveMarker", new SmoothMoveMarkerAPI());
        handlers.put("smoothMovePolyline", new SmoothMovePolylineAPI());
        handlers.put("tiltGesturesEnabled", new TiltGesturesEnabledAPI());
    }

    public void handle(final String methodName, final JSONObject params, final H5JsCallback callback) {
        // A null name is treated the same as an unknown name.
        final H5MapAPI api = methodName != null ? handlers.get(methodName) : null;
        if (api == null) {
            RVLogger.d(H5MapContainer.TAG, "no map api: " + methodName);
            // callback is used here and in run without a null check, so every caller must pass
            // one.
            callback.fail(BridgeResponse.NOT_FOUND);
            return;
        }
        // Handlers always get an object, so they can read keys without checking params for null.
        final JSONObject param = params != null ? params : new JSONObject();
        // On the main thread the handler finishes before handle returns; from any other thread it
        // is posted and runs later, in order with other work posted to container.handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run(methodName, api, param, callback);
        } else {
            container.handler.post(new Runnable() {
                @Override
                public void run() {
                    // Qualified because, inside the anonymous Runnable, a plain run(...) would
                    // resolve against the Runnable's own run method.
                    MapAPIController.this.run(methodName, api, param, callback);
                }
            });
        }
    }

    private void run(String methodName, H5MapAPI api, JSONObject param, H5JsCallback callback) {
        try {
            // The handler answers through callback itself; run answers only when the handler
            // throws.
            api.handle(container, param, callback);
        } catch (Throwable t) {
            RVLogger.e(H5MapContainer.TAG, t);
            // Reports the method name with the code 3 and the throwable's message, which can be
            // null.
            container.reportController.reportError(methodName, 3, t.getMessage());
            callback.fail(BridgeResponse.UNKNOWN_ERROR);
        }
    }
}
