/*
 * Plans a route between a start and an end point read from a JSON parameter object, using the AMap
 * route search service. It draws the result on an RVAMap as polylines plus start, end, boarding,
 * alighting, through and transfer markers. init stores the map, parameters and callback, and
 * showRoute builds a walk, ride, drive or bus query and runs it asynchronously. The matching
 * handler clears the previous drawing and turns the first returned path into Polyline models for
 * the container's polyline controller. It then adds markers, fits the camera and reports success,
 * distance and duration through the JS callback. Drawn objects and models stay in fields so
 * clearRoute can remove them and restoreRoute can draw them again.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.alibaba.ariver.commonability.map.R;
import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.data.Point;
import com.alibaba.ariver.commonability.map.app.data.Polyline;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.app.utils.H5MapUtils;
import com.alibaba.ariver.commonability.map.app.utils.WGS$LatLng;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.commonability.map.sdk.api.RVCameraUpdateFactory;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVBitmapDescriptorFactory;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLngBounds;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVMarker;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVMarkerOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVPolyline;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RailwayStationItem;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RideStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteRailwayItem;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.TMC;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RouteSearchHelper extends H5MapController {
    protected Context context;
    protected RVAMap map;
    /**
     * Start and end of the requested route, parsed from routeParams in init; markers, dotted end
     * connectors, the no-plan fallback line and camera fitting all read them.
     */
    protected WGS$LatLng startPoint;
    protected WGS$LatLng endPoint;
    /**
     * Boarding and alighting points of the last bus result: the first bus or railway boarding
     * point and the last alighting point. Only handleBusRouteResult sets them, and clearRoute
     * resets them to null.
     */
    protected WGS$LatLng upPoint;
    protected WGS$LatLng downPoint;
    /**
     * Parameters of the current request. createPolyline, isShowMarkers and addThroughPointMarkers
     * read it again each time they run, so its contents at that moment decide styling and markers.
     */
    protected JSONObject routeParams;
    /**
     * Receiver of the JSON result. showRoute compares it by reference with the value it captured,
     * to tell whether a newer init has replaced it before a result arrives.
     */
    protected H5JsCallback callback;
    /**
     * Map objects returned by the polyline controller for the route now drawn; clearRoute removes
     * each of them from the map, and zoomToFitRoute reads their points.
     */
    protected List<RVPolyline> routePolylines = new ArrayList<>(1);
    /**
     * Polyline models of the last drawn result, kept so restoreRoute can draw them again without a
     * new search.
     */
    protected List<Polyline> routeLines = new ArrayList<>(1);
    /**
     * Transfer points gathered while the bus steps are walked; the same coordinate can be added
     * more than once. upPoint and downPoint are removed from it before its markers are drawn.
     */
    protected List<WGS$LatLng> switchPoints = new ArrayList<>(1);

    /**
     * Marker labels keyed by coordinate. Lookups use WGS$LatLng equals and hashCode, so a label is
     * found only when the marker point equals the coordinate it was stored under.
     */
    protected Map<WGS$LatLng, Pair<String, String>> pointNames = new HashMap<>(1);
    /**
     * Copies the inherited container field during field initialisation, which Java runs after the
     * superclass constructor returns, so it holds whatever that constructor left there.
     */
    protected final H5MapContainer mapContainer = container;

    /**
     * Handles of the single markers now on the map. Each add method assigns the handle it has just
     * created, and clearRoute removes and nulls them.
     */
    protected RVMarker startMarker;
    protected RVMarker upMarker;
    protected RVMarker downMarker;
    protected RVMarker endMarker;
    /**
     * Handles of the through and transfer markers, one per drawn point; clearRoute removes each
     * and empties the lists.
     */
    protected List<RVMarker> throughMarkers = new ArrayList<>();
    protected List<RVMarker> switchMarkers = new ArrayList<>();

    public RouteSearchHelper(H5MapContainer h5MapContainer) {
        super(h5MapContainer);
    }

    /**
     * Only non-null arguments replace stored values, so a later call with some nulls keeps the
     * earlier ones. Start and end points are parsed again only when new params arrive; through
     * points are not cached here but parsed wherever they are needed.
     */
    public void init(Context context, RVAMap map, JSONObject routeParams, H5JsCallback callback) {
        if (map != null) {
            this.map = map;
        }
        if (routeParams != null) {
            this.routeParams = routeParams;
            this.startPoint = parseStartPoint(routeParams);
            this.endPoint = parseEndPoint(routeParams);

        }
        if (context != null) {
            this.context = context;
        }
        if (callback != null) {
            this.callback = callback;
        }
    }

    /**
     * Markers show unless routeParams holds showMarkers; with null params or no such key the
     * result is true. Example: showMarkers set to false hides every marker group, because each add
     * method for markers checks this first.
     */
    public boolean isShowMarkers() {
        return routeParams != null && this.routeParams.containsKey("showMarkers") ? this.routeParams.getBooleanValue("showMarkers") : true;
    }

    /**
     * Builds a query from routeParams and starts an asynchronous search; the service then calls
     * the listener method that matches the query kind. routeParams, context, startPoint and
     * endPoint must already be set by init, since each is dereferenced here.
     */
    public void showRoute() {

        // Snapshot of the callback for this request. If init swaps callback before the result
        // arrives, the listener compares against this copy to detect that the result is stale.
        final H5JsCallback initialCallback = callback;
        String type = routeParams.getString("searchType");
        // A missing or empty searchType falls back to walking; unknown types also land in the
        // default branch below.
        if (TextUtils.isEmpty(type)) {
            type = "walk";
        }
        RVLogger.d("RVEmbedMapView", "showRoute type = " + type);

        RouteSearch.OnRouteSearchListener busevent = new RouteSearch.OnRouteSearchListener() {

            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {
                // Drops a stale result: when a newer init has replaced the callback and the config
                // check is on, nothing is drawn or reported. Otherwise the previous route is
                // cleared first so only one route stays on the map; the other three listener
                // methods follow the same rule.
                if (initialCallback != callback && mapContainer.configController.isRouteCallbackCheckEnabled()) {
                    return;
                }
                clearRoute();
                handleBusRouteResult(busRouteResult, errorCode);
            }
            
            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
                if (initialCallback != callback && mapContainer.configController.isRouteCallbackCheckEnabled()) {
                    return;
                }
                clearRoute();
                handleDriveRouteResult(driveRouteResult, i);
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
                if (initialCallback != callback && mapContainer.configController.isRouteCallbackCheckEnabled()) {
                    return;
                }
                clearRoute();
                handleRideRouteResult(rideRouteResult, i);
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
                if (initialCallback != callback && mapContainer.configController.isRouteCallbackCheckEnabled()) {
                    return;
                }
                clearRoute();
                handleWalkRouteResult(walkRouteResult, i);
            }
        };

        RouteSearch search = new RouteSearch(context);
        final RouteSearch finalSearch = search;
        search.setRouteSearchListener(busevent);
        // Both ends are copied from the WGS$LatLng fields into service LatLonPoint values with
        // latitude and longitude unchanged.
        RouteSearch.FromAndTo fnt = new RouteSearch.FromAndTo(toLatLonPoint(startPoint), toLatLonPoint(endPoint));
        // default sits between cases, but Java matches every case label first, so only values
        // other than drive, ride and bus reach the walk query.
        switch (type) {
            case "drive":
                // Drive queries take the mode and the through points from routeParams; through
                // points become waypoints of the search, and an empty list is sent when none are
                // given.
                final RouteSearch.DriveRouteQuery driveQuery = new RouteSearch.DriveRouteQuery(fnt, getMode(routeParams),
                        toLatLonPoints(parseThroughPoints(routeParams)), null, "");

                finalSearch.calculateDriveRouteAsyn(driveQuery);
                break;
            default:
                final RouteSearch.WalkRouteQuery walkQuery = new RouteSearch.WalkRouteQuery(fnt);
                finalSearch.calculateWalkRouteAsyn(walkQuery);
                break;
            case "ride":
                final RouteSearch.RideRouteQuery rideQuery = new RouteSearch.RideRouteQuery(fnt);
                finalSearch.calculateRideRouteAsyn(rideQuery);
                break;
            case "bus":
                // Bus queries also pass city and nightBus from routeParams; mode is read from the
                // same key as for driving.
                final RouteSearch.BusRouteQuery busQuery = new RouteSearch.BusRouteQuery(fnt, getMode(routeParams), getCity(routeParams), getNightBus(routeParams));
                finalSearch.calculateBusRouteAsyn(busQuery);
                break;

        }
    }

    /**
     * Draws the first returned drive path, tinted per traffic segment when traffic data exists,
     * then reports distance and duration. Note the names: point is the result and driveRouteResult
     * is the error code. Only code 1000 with a non-null first path counts as success. Any
     * Throwable thrown while building or drawing is logged, and the callback is still sent after
     * the try block.
     */
    protected void handleDriveRouteResult(DriveRouteResult point, int driveRouteResult) {
        RVLogger.d("RVEmbedMapView", "driveRouteSearched errorCode = " + driveRouteResult);
        boolean success = false;
        float distance = 0f;
        float duration = 0f;
        try {
            if (driveRouteResult == 1000) {
                if (point != null) {
                    if (point.getPaths() != null) {
                        if (point.getPaths().size() > 0) {
                            final DrivePath drivePath = point.getPaths()
                                    .get(0);
                            if (drivePath != null) {
                                success = true;
                                distance += drivePath.getDistance();
                                duration += drivePath.getDuration();
                                final List<Polyline> polylines = new ArrayList<>(1);
                                Polyline startLine = null;
                                Polyline endLine = null;
                                // With dotted endpoints enabled, the stretch from startPoint to
                                // the first route point and the stretch from the last route point
                                // to endPoint become separate dotted polylines; otherwise both are
                                // folded into the main line.
                                if (mapContainer.configController.isDriveDottedEndpointsEnabled()) {
                                    startLine = createPolyline();
                                    endLine = createPolyline();
                                }
                                if (startLine != null) {
                                    startLine.dottedLine = true;
                                    polylines.add(startLine);
                                }
                                if (endLine != null) {
                                    endLine.dottedLine = true;
                                    polylines.add(endLine);
                                }

                                Polyline polyline = createPolyline();
                                polylines.add(polyline);

                                // Collects the main line's points so they are copied into the
                                // polyline in one step at the end.
                                final List<Point> bufferPoints = new ArrayList<>();
                                final List<DriveStep> drivePaths = drivePath.getSteps();
                                List<LatLonPoint> traffics = new ArrayList<>();
                                List<TMC> tMCs = new ArrayList<>();
                                if (drivePaths != null) {
                                    // Concatenates every step's geometry and traffic segments in
                                    // order; the untinted branch uses traffics, the coloured
                                    // branch uses tMCs.
                                    for (DriveStep step : drivePaths) {
                                        traffics.addAll(step.getPolyline());
                                        tMCs.addAll(step.getTMCs());
                                    }

                                    // Without traffic data the main line is plain geometry and its
                                    // colorList stays empty. With dotted connectors, traffics must
                                    // hold at least one point; otherwise get throws and the catch
                                    // below logs it.
                                    if (tMCs.isEmpty()) {
                                        //no traffic
                                        if (startLine != null) {
                                            startLine.points.add(toPoint(startPoint));
                                            startLine.points.add(toPoint(traffics.get(0)));
                                        } else {
                                            bufferPoints.add(toPoint(startPoint));
                                        }

                                        appendPoints(bufferPoints, traffics);

                                        if (endLine != null) {
                                            endLine.points.add(toPoint(traffics.get(traffics.size() - 1)));
                                            endLine.points.add(toPoint(endPoint));
                                        } else {
                                            bufferPoints.add(toPoint(endPoint));
                                        }
                                    } else {

                                        // With traffic data, colorList holds one colour per
                                        // segment, one fewer than the points. A non-dotted start
                                        // stretch is a segment in the default colour; with a
                                        // dotted start the main line begins at the first traffic
                                        // point, which adds a point but no colour.
                                        if (startLine == null) {
                                            bufferPoints.add(toPoint(startPoint));
                                            bufferPoints.add(toPoint(tMCs.get(0).getPolyline().get(0)));
                                            polyline.colorList.add(getDefaultColor());
                                        } else {
                                            startLine.points.add(toPoint(startPoint));
                                            startLine.points.add(toPoint(tMCs.get(0).getPolyline().get(0)));
                                            bufferPoints.add(toPoint(tMCs.get(0).getPolyline().get(0)));
                                        }

                                        Point lastTrafficLatLng = null;
                                        // j starts at 1 so each added point closes exactly one
                                        // segment and takes that TMC's colour. Example without
                                        // dotted lines, TMCs of 3 and 2 points: points start, a0,
                                        // a1, a2, b1, end (6) and colours default, c0, c0, c1,
                                        // default (5).
                                        for (int i = 0; i < tMCs.size(); i++) {
                                            final TMC tmc = tMCs.get(i);
                                            final String color = getTrafficColor(tmc.getStatus());
                                            final List<LatLonPoint> points = tmc.getPolyline();
                                            for (int j = 1; j < points.size(); j++) {
                                                lastTrafficLatLng = toPoint(points.get(j));
                                                bufferPoints.add(lastTrafficLatLng);
                                                polyline.colorList.add(color);
                                            }
                                        }

                                        // lastTrafficLatLng stays null only if no TMC had a second
                                        // point; the dotted end line then holds endPoint alone.
                                        if (endLine != null) {
                                            if (lastTrafficLatLng != null) {
                                                endLine.points.add(lastTrafficLatLng);
                                            }
                                            endLine.points.add(toPoint(endPoint));
                                        } else {
                                            bufferPoints.add(toPoint(endPoint));
                                            polyline.colorList.add(getDefaultColor());
                                        }
                                    }
                                    polyline.points.addAll(bufferPoints);
                                }

                                // Draws all models in one call and keeps the returned map objects
                                // for removal and camera fitting; routeLines is replaced so
                                // restoreRoute redraws this result.
                                routePolylines.addAll(mapContainer.polylineController.collectPolylines(mapContainer.polylineController.addPolylines(
                                        map, polylines, true)));
                                routeLines.clear();
                                routeLines.addAll(polylines);

                                // Markers and camera come after the lines exist, since
                                // zoomToFitRoute reads the points of the drawn polylines; through
                                // markers are added only for drive results here.
                                addStartAndEndMarkers();
                                addThroughPointMarkers();
                                zoomToFitRoute();

                            }
                        }
                    }

                }
            }
        } catch (Throwable ex) {
            RVLogger.e("RVEmbedMapView", ex);
        }
        callbackResult(success, distance, duration, driveRouteResult);
    }

    /**
     * Maps four service traffic status strings to green, yellow, red and dark red hex colours; any
     * other status keeps the default route colour. status must be non-null because equals is
     * called on it.
     */
    protected String getTrafficColor(String status) {
        String color = getDefaultColor();
        if (status.equals("畅通")) {
            color = "#00FF00";
        } else if (status.equals("缓行")) {
            color = "#FFFF00";
        } else if (status.equals("拥堵")) {
            color = "#FF0000";
        } else if (status.equals("严重拥堵")) {
            color = "#990033";
        }
        return color;
    }

    /**
     * Reads endLat and endLng through H5MapUtils and wraps them as they are, with no range check
     * or coordinate conversion.
     */
    protected WGS$LatLng parseEndPoint(JSONObject params) {
        double endLat = H5MapUtils.getDouble(params, "endLat");
        double endLng = H5MapUtils.getDouble(params, "endLng");
        return new WGS$LatLng(endLat, endLng);
    }

    /**
     * Night-bus flag read as an int and passed straight to the bus query.
     */
    protected int getNightBus(JSONObject params) {
        return H5MapUtils.getInt(params, "nightBus");
    }

    /**
     * City for bus queries, read with fastjson getString, which gives null when the key is absent.
     */
    protected String getCity(JSONObject params) {
        return params.getString("city");
    }

    /**
     * One int key serves as mode for both drive and bus queries.
     */
    protected int getMode(JSONObject params) {
        return H5MapUtils.getInt(params, "mode");
    }

    protected WGS$LatLng parseStartPoint(JSONObject params) {
        double startLat = H5MapUtils.getDouble(params, "startLat");
        double startLng = H5MapUtils.getDouble(params, "startLng");
        return new WGS$LatLng(startLat, startLng);
    }

    /**
     * Returns a new list on each call, empty when throughPoints is missing or empty; each element
     * is read as an object with lat and lng. Both the drive query and the through markers use it,
     * so they see the same points for the same params.
     */
    protected List<WGS$LatLng> parseThroughPoints(JSONObject param) {
        JSONArray array = param.getJSONArray("throughPoints");
        List<WGS$LatLng> throughPoints = new ArrayList<>();
        if (array != null && array.size() > 0) {
            for (int i = 0; i < array.size(); i++) {
                JSONObject object = array.getJSONObject(i);
                WGS$LatLng latLng = new WGS$LatLng(H5MapUtils.getDouble(object, "lat"), H5MapUtils.getDouble(object, "lng"));
                throughPoints.add(latLng);
            }
        }
        return throughPoints;
    }

    /**
     * Builds an empty model styled from routeParams: routeColor or the default colour, zIndex or
     * -1 when the key is absent, routeWidth and iconWidth defaulting to 8. Every polyline drawn
     * here starts from this, so the style keys also apply to connectors and dotted lines. points
     * and colorList are fresh lists for the caller to fill.
     */
    protected Polyline createPolyline() {
        Polyline polyline = new Polyline();
        String routeColor = routeParams.getString("routeColor");
        polyline.color = TextUtils.isEmpty(routeColor) ?
                getDefaultColor() :
                routeColor;
        polyline.zIndex = routeParams.containsKey("zIndex") ? H5MapUtils.getInt(routeParams, "zIndex") : -1;
        polyline.width = H5MapUtils.getFloatOrDefault(routeParams, "routeWidth", 8f);
        polyline.iconWidth = H5MapUtils.getFloatOrDefault(routeParams, "iconWidth", 8f);
        polyline.iconPath = routeParams.getString("iconPath");
        polyline.points = new ArrayList<>();
        polyline.colorList = new ArrayList<>();

        return polyline;
    }

    /**
     * Success results carry distance and duration; failures carry only the error code, which can
     * be 1000 when the service answered but gave no usable path. Nothing is sent while no callback
     * is set.
     */
    protected void callbackResult(boolean success, float distance, float duration, int errorCode) {
        JSONObject jsonObject = new JSONObject();
        if (success) {
            jsonObject.put("success", true);
            jsonObject.put("distance", distance);
            jsonObject.put("duration", duration);
            RVLogger.d("RVEmbedMapView", "distance = " + distance + " duration" + duration);
        } else {
            jsonObject.put("success", false);
            jsonObject.put("errorCode", errorCode);
        }

        if (callback != null) {
            callback.sendResult(jsonObject);
        }
    }

    /**
     * Draws routeLines again and re-adds every marker group from the stored fields, without
     * removing anything already on the map. Up and down markers appear only when both points are
     * set, which only a bus result does; switch markers appear only when switchPoints is
     * non-empty. An empty routeLines still re-adds the markers.
     */
    public void restoreRoute() {
        RVLogger.d("RVEmbedMapView", "restoreRoute size = " + routeLines.size());
        if (!routeLines.isEmpty()) {
            // Old handles are dropped before the new ones are stored, so routePolylines tracks
            // only the newest drawing.
            routePolylines.clear();
            routePolylines.addAll(mapContainer.polylineController.collectPolylines(mapContainer.polylineController.addPolylines(map, routeLines, true)));
        }

        addStartAndEndMarkers();
        addUpAndDownMarkers();
        addThroughPointMarkers();
        addSwitchPointMarkers();

    }

    /**
     * Same success rule as drive: code 1000 and a non-null first path. The ride path becomes one
     * line from startPoint through every step's points to endPoint, with no traffic colours and no
     * through markers.
     */
    protected void handleRideRouteResult(RideRouteResult rideRouteResult, int errorCode) {
        RVLogger.d("RVEmbedMapView", "rideRouteSearched errorCode = " + errorCode);
        boolean success = false;
        float distance = 0f;
        float duration = 0f;
        try {
            if (errorCode == 1000) {
                if (rideRouteResult != null) {
                    if (rideRouteResult.getPaths() != null) {
                        if (rideRouteResult.getPaths().size() > 0) {
                            final RidePath ridePath = rideRouteResult.getPaths()
                                    .get(0);
                            if (ridePath != null) {
                                success = true;
                                distance += ridePath.getDistance();
                                duration += ridePath.getDuration();
                                List<Polyline> polylines = new ArrayList<>(1);
                                Polyline polyline = createPolyline();
                                polylines.add(polyline);
                                List<Point> bufferPoints = new ArrayList<>();
                                bufferPoints.add(toPoint(startPoint));
                                final List<RideStep> rideSteps = ridePath.getSteps();
                                // When steps is null the polyline keeps no points, yet it is still
                                // passed to the controller and the result still reports success.
                                if (rideSteps != null) {
                                    for (int i = 0, rideLength = rideSteps.size(); i < rideLength; i++) {
                                        RideStep rideStep = rideSteps.get(i);
                                        appendPoints(bufferPoints, rideStep.getPolyline());
                                    }
                                    bufferPoints.add(toPoint(endPoint));
                                    polyline.points.addAll(bufferPoints);
                                }
                                routePolylines.addAll(mapContainer.polylineController.collectPolylines(mapContainer.polylineController.addPolylines(
                                        map, polylines, true)));
                                routeLines.clear();
                                routeLines.addAll(polylines);

                                addStartAndEndMarkers();
                                zoomToFitRoute();

                            }
                        }
                    }

                }
            }
        } catch (Throwable ex) {
            RVLogger.e("RVEmbedMapView", ex);
        }
        callbackResult(success, distance, duration, errorCode);
    }

    /**
     * Unlike the other modes, distance and duration are summed from the steps of the first path,
     * and success depends on the result's start and target positions rather than on the path
     * itself. It builds its own JSON, adding pathCount, the number of returned paths, and the
     * totals under both walk-prefixed and plain keys.
     */
    protected void handleWalkRouteResult(WalkRouteResult walkRouteResult, int errorCode) {
        RVLogger.d("RVEmbedMapView", "walkRouteSearched errorCode = " + errorCode);
        boolean success = false;
        float walkDistance = 0f;
        int walkDuration = 0;
        int pathCount = 0;

        try {
            if (errorCode == 1000) {
                if (walkRouteResult != null) {
                    if (walkRouteResult.getPaths() != null) {
                        if (walkRouteResult.getPaths().size() > 0) {
                            final WalkPath walkPath = walkRouteResult.getPaths()
                                    .get(0);
                            if (walkRouteResult.getStartPos() != null
                                    && walkRouteResult.getTargetPos() != null) {
                                success = true;
                                pathCount = walkRouteResult.getPaths().size();
                                List<WalkStep> steps = walkPath.getSteps();
                                // Example: steps of 120 m and 90 s and of 80 m and 60 s give
                                // walkDistance 200 and walkDuration 150. With no steps both stay 0
                                // yet success remains true.
                                if (steps != null && steps.size() > 0) {
                                    for (WalkStep step : steps) {
                                        walkDistance += step.getDistance();
                                        walkDuration += step.getDuration();
                                    }
                                }

                                List<Polyline> polylines = new ArrayList<>(1);
                                Polyline polyline = createPolyline();
                                polylines.add(polyline);
                                List<Point> bufferPoints = new ArrayList<>();
                                final List<WalkStep> walkPaths = walkPath.getSteps();
                                // With no steps the line keeps no points. Otherwise the line runs
                                // from startPoint through each step's points to endPoint, and each
                                // step after the first may get a bridge from the previous step's
                                // last point.
                                if (walkPaths != null && walkPaths.size() > 0) {
                                    bufferPoints.add(toPoint(startPoint));
                                    WalkStep lastWalkStep = null;
                                    for (int i = 0, walkLength = walkPaths.size(); i < walkLength;
                                            i++) {
                                        WalkStep walkStep = walkPaths.get(i);
                                        appendWalkStepConnection(bufferPoints, lastWalkStep, walkStep);
                                        appendPoints(bufferPoints, walkStep.getPolyline());
                                        lastWalkStep = walkStep;
                                    }
                                    bufferPoints.add(toPoint(endPoint));

                                    polyline.points.addAll(bufferPoints);
                                }

                                routePolylines.addAll(mapContainer.polylineController.collectPolylines(mapContainer.polylineController.addPolylines(
                                        map, polylines, true)));
                                routeLines.clear();
                                routeLines.addAll(polylines);

                                addStartAndEndMarkers();
                                zoomToFitRoute();

                            }
                        }
                    }
                }
            }
        } catch (Throwable ex) {
            RVLogger.e("RVEmbedMapView", ex);
        }

        JSONObject jsonObject = new JSONObject();
        if (success) {
            jsonObject.put("success", true);
            jsonObject.put("pathCount", pathCount);
            jsonObject.put("walkDistance", walkDistance);
            jsonObject.put("walkDuration", walkDuration);
            jsonObject.put("distance", walkDistance);
            jsonObject.put("duration", walkDuration);
            RVLogger.d("RVEmbedMapView", "walkDistance = " + walkDistance + " walkDuration" + walkDuration + " pathCount =" + pathCount);
        } else {
            jsonObject.put("success", false);
            jsonObject.put("errorCode", errorCode);
        }

        if (callback != null) {
            callback.sendResult(jsonObject);
        }

    }

    /**
     * Fits the camera to start, end and every point of the drawn polylines, so parts of the route
     * outside the two endpoints stay visible. Padding is 50 on left, top and bottom and 150 on the
     * right, and the factory receives them in left, right, top, bottom order. Does nothing until a
     * map and both endpoints exist; errors are only logged.
     */
    protected void zoomToFitRoute() {
        if (startPoint == null || endPoint == null || map == null) {
            return;
        }
        try {
            RVLatLngBounds.Builder builder = new RVLatLngBounds.Builder(map);
            RVLatLng startLatLng = new RVLatLng(map, startPoint.getLatitude(), startPoint.getLongitude());
            RVLatLng endLatLng = new RVLatLng(map, endPoint.getLatitude(), endPoint.getLongitude());
            builder.include(startLatLng);
            builder.include(endLatLng);

            for (RVPolyline polyline : routePolylines) {
                for (RVLatLng point : polyline.getPoints()) {
                    builder.include(point);
                }
            }
            RVLatLngBounds bounds = builder.build();
            int paddingLeft = 50;
            int paddingTop = 50;
            int paddingRight = 150;
            int paddingBottom = 50;
            map.moveCamera(RVCameraUpdateFactory.newLatLngBoundsWithPadding(bounds, paddingLeft, paddingRight, paddingTop, paddingBottom));
        } catch (Throwable ex) {
            RVLogger.e("RVEmbedMapView", ex);
        }
    }

    /**
     * Solid two-point line; taxi legs and gaps between two bus lines use it.
     */
    protected Polyline createStraightPolyline(WGS$LatLng pointFrom, WGS$LatLng pointTo) {
        RVLogger.d("RVEmbedMapView", "addBusPolyLineByLatLonPoints pointFrom = " + pointFrom.getLatitude() + "," + pointFrom.getLongitude() + " pointTo:" + pointTo.getLatitude() + "," + pointTo.getLongitude());
        Polyline polyline = createPolyline();
        polyline.points.add(toPoint(pointFrom));
        polyline.points.add(toPoint(pointTo));

        return polyline;
    }

    /**
     * Null input yields a styled polyline with no points, which addPolylineIfNotNull still adds
     * because it drops only null models.
     */
    protected Polyline createPolylineFromPoints(List<LatLonPoint> pointsList) {
        RVLogger.d("RVEmbedMapView", "addBusPolyLineByLatLonPoints list");

        Polyline polyline = createPolyline();

        if (pointsList != null) {
            for (LatLonPoint pointList : pointsList) {
                polyline.points.add(toPoint(pointList));
            }
        }

        return polyline;
    }

    /**
     * Appends converted points in order; a null list appends nothing, and repeated points are
     * kept.
     */
    protected void appendPoints(List<Point> target, List<LatLonPoint> polyline) {
        if (polyline != null) {
            final int length = polyline.size();
            for (int i = 0; i < length; i++) {
                LatLonPoint point = polyline.get(i);
                target.add(toPoint(point));
            }
        }
    }

    /**
     * Joins station locations in travel order: departure, each via stop, then arrival. Example: a
     * train with two via stops yields a four-point solid line.
     */
    protected Polyline createRailwayPolyline(RouteRailwayItem item) {
        final List<RailwayStationItem> stations = new ArrayList<>();
        stations.add(item.getDeparturestop());
        stations.addAll(item.getViastops());
        stations.add(item.getArrivalstop());
        final List<LatLonPoint> points = new ArrayList<>();
        for (RailwayStationItem station : stations) {
            points.add(station.getLocation());
        }
        return createPolylineFromPoints(points);
    }

    /**
     * Needs both endpoints; each call adds two new markers and stores their handles in startMarker
     * and endMarker.
     */
    protected void addStartAndEndMarkers() {
        if (!isShowMarkers()) {
            RVLogger.d("RVEmbedMapView", "showMarkers is false for addStartAndEndMarker");
            return;
        }
        RVLogger.d("RVEmbedMapView", "addStartAndEndMarker");
        if (startPoint == null || endPoint == null) {
            RVLogger.d("RVEmbedMapView", "addStartAndEndMarker 起点或终点为null");
            return;
        }

        RVMarkerOptions startMarkerOptions = new RVMarkerOptions(map);
        RVLatLng point = new RVLatLng(map, startPoint.getLatitude(), startPoint.getLongitude());
        startMarkerOptions.setPosition(point);
        startMarkerOptions.setIcon(RVBitmapDescriptorFactory.fromResource(map, R.drawable.amap_start));
        startMarker = map.addMarker(startMarkerOptions);

        RVMarkerOptions endMarkerOptions = new RVMarkerOptions(map);
        RVLatLng point2 = new RVLatLng(map, endPoint.getLatitude(), endPoint.getLongitude());
        endMarkerOptions.setPosition(point2);
        endMarkerOptions.setIcon(RVBitmapDescriptorFactory.fromResource(map, R.drawable.amap_end));
        endMarker = map.addMarker(endMarkerOptions);


    }

    /**
     * Empties the handle list and adds one marker per non-null transfer point, in list order. A
     * point found in pointNames takes the pair's first value as snippet and second as title; any
     * other point gets a fixed default snippet and an empty title.
     */
    protected void addSwitchPointMarkers() {
        if (!isShowMarkers()) {
            RVLogger.d("RVEmbedMapView", "showMarkers is false for addSwitchPointMarker");
            return;
        }
        List<WGS$LatLng> swithPoints = switchPoints;

        if (swithPoints == null || swithPoints.size() <= 0) {
            return;
        }
        switchMarkers.clear();

        for (int i = 0; i < swithPoints.size(); i++) {
            WGS$LatLng point = swithPoints.get(i);
            if (point == null) {
                continue;
            }
            boolean contains = pointNames.containsKey(point);
            String snippet = contains ? pointNames.get(point).first : "换乘点";
            String title = contains ? pointNames.get(point).second : "";

            RVMarkerOptions switchPointMarkerOptions = new RVMarkerOptions(map);
            RVLatLng latLng = new RVLatLng(map, point.getLatitude(), point.getLongitude());
            switchPointMarkerOptions.setPosition(latLng);
            switchPointMarkerOptions.setIcon(RVBitmapDescriptorFactory.fromResource(map, R.drawable.amap_switch));
            switchPointMarkerOptions.setSnippet(snippet);
            switchPointMarkerOptions.setTitle(title);
            switchMarkers.add(map.addMarker(switchPointMarkerOptions));
        }

    }

    /**
     * Parses through points from routeParams again instead of using a stored list, so the markers
     * follow the params at call time. Drive results and restoreRoute call it; walk, ride and bus
     * results do not.
     */
    protected void addThroughPointMarkers() {
        if (!isShowMarkers()) {
            RVLogger.d("RVEmbedMapView", "showMarkers is false for addThroughPointMarker");
            return;
        }
        List<WGS$LatLng> throughPoints = parseThroughPoints(routeParams);

        if (throughPoints == null || throughPoints.size() <= 0) {
            return;
        }
        throughMarkers.clear();
        for (int i = 0; i < throughPoints.size(); i++) {
            WGS$LatLng point = throughPoints.get(i);
            if (point == null) {
                continue;
            }

            RVMarkerOptions markerOptions = new RVMarkerOptions(map);
            RVLatLng latLng = new RVLatLng(map, point.getLatitude(), point.getLongitude());
            markerOptions.setPosition(latLng);
            markerOptions.setIcon(RVBitmapDescriptorFactory.fromResource(map, R.drawable.amap_through));
            throughMarkers.add(map.addMarker(markerOptions));
        }
    }

    /**
     * Connector builders return null when there is no gap to bridge; this drops those results.
     */
    protected void addPolylineIfNotNull(List<Polyline> polylines, Polyline polyline) {
        if (polyline != null) {
            polylines.add(polyline);
        }
    }

    /**
     * Needs both upPoint and downPoint, which only a bus result sets. Labels come from pointNames
     * when the point's coordinate was stored there, otherwise from fixed defaults with an empty
     * second line.
     */
    protected void addUpAndDownMarkers() {
        if (!isShowMarkers()) {
            RVLogger.d("RVEmbedMapView", "showMarkers is false for addUpAndDownMarker");
            return;
        }
        RVLogger.d("RVEmbedMapView", "addUpAndDownMarker");
        if (upPoint == null || downPoint == null) {
            RVLogger.d("RVEmbedMapView", "addUpAndDownMarker 上下车位置null");
            return;
        }
        boolean upContain = pointNames.containsKey(upPoint);
        boolean downContain = pointNames.containsKey(downPoint);
        String upTitle = upContain ? pointNames.get(upPoint).first : "上车点";
        String upSnippet = upContain ? pointNames.get(upPoint).second : "";
        String downTitle = downContain ? pointNames.get(downPoint).first : "下车点";
        String downSnippet = downContain ? pointNames.get(downPoint).second : "";
        RVMarkerOptions markerOptions = new RVMarkerOptions(map);
        RVLatLng latLngUp = new RVLatLng(map, upPoint.getLatitude(), upPoint.getLongitude());
        markerOptions.setPosition(latLngUp);
        markerOptions.setIcon(RVBitmapDescriptorFactory.fromResource(map, R.drawable.amap_up));
        markerOptions.setSnippet(upTitle);
        markerOptions.setTitle(upSnippet);
        upMarker = map.addMarker(markerOptions);


        RVMarkerOptions markerOptions2 = new RVMarkerOptions(map);
        RVLatLng latLngDown = new RVLatLng(map, downPoint.getLatitude(), downPoint.getLongitude());
        markerOptions2.setPosition(latLngDown);
        markerOptions2.setIcon(RVBitmapDescriptorFactory.fromResource(map, R.drawable.amap_down));
        markerOptions2.setSnippet(downTitle);
        markerOptions2.setTitle(downSnippet);
        downMarker = map.addMarker(markerOptions2);


    }

    /**
     * Two-point dotted line used for walking gaps between legs and for joining the last leg to
     * endPoint.
     */
    protected Polyline createDottedPolyline(WGS$LatLng appendPoint, WGS$LatLng busLineStartPoint) {
        RVLogger.d("RVEmbedMapView", "addWalkPolyLineByLatLonPoints");

        final Polyline polyline = createPolyline();
        polyline.dottedLine = true;
        polyline.points.add(toPoint(appendPoint));
        polyline.points.add(toPoint(busLineStartPoint));

        return polyline;

    }

    /**
     * One dotted polyline per walk step, in step order; walkSteps and every step's polyline must
     * be non-null.
     */
    protected List<Polyline> createWalkPolylines(List<WalkStep> walkSteps) {
        RVLogger.d("RVEmbedMapView", "addWalkPolyLinesByWalkSteps");

        List<Polyline> polylines = new ArrayList<>();
        for (WalkStep walkStep : walkSteps) {
            List<LatLonPoint> points = walkStep.getPolyline();
            Polyline polyline = createPolyline();
            polyline.dottedLine = true;
            for (LatLonPoint pointList : points) {
                polyline.points.add(toPoint(pointList));
            }
            polylines.add(polyline);
        }

        return polylines;
    }

    /**
     * Turns the first bus path into a chain of polylines and markers. Each step may hold a walk, a
     * bus line, a railway or a taxi. For each step the loop adds connectors into the next step,
     * then the step's own walk geometry, then its bus, railway or taxi geometry, recording
     * transfer points, boarding and alighting points and labels on the way. steps must be
     * non-null; any exception stops drawing and only the callback is sent.
     */
    protected void handleBusRouteResult(BusRouteResult busRouteResult, int errorCode) {
        RVLogger.d("RVEmbedMapView", "busRouteSearched errorCode = " + errorCode);
        boolean success = false;
        float distance = 0f;
        float duration = 0f;
        try {
            if (errorCode == 1000) {
                if (busRouteResult != null) {
                    if (busRouteResult.getPaths() != null) {
                        if (busRouteResult.getPaths().size() > 0) {
                            final BusPath busPath = busRouteResult.getPaths()
                                    .get(0);
                            if (busPath != null) {
                                success = true;
                                distance += busPath.getDistance();
                                duration += busPath.getDuration();
                                final List<Polyline> allPolylines = new ArrayList<>(1);
                                List<BusStep> steps = busPath.getSteps();
                                // isSetUp makes upPoint the first bus or railway boarding point of
                                // the whole path; downPoint is overwritten on each leg, so it ends
                                // as the last alighting point.
                                boolean isSetUp = false;
                                for (int i = 0; i < steps.size(); i++) {
                                    final BusStep step = steps.get(i);

                                    List<Polyline> busPolylines = new ArrayList<>();
                                    // Every step but the last checks the pair of step and nextStep
                                    // against each kind of change, and several checks can match
                                    // one pair, each adding its own connector and transfer points.
                                    // Example: bus then walk adds a dotted line from the bus
                                    // line's last point to the walk's first point, unless they are
                                    // equal, and records that bus end as a transfer point.
                                    if (i < steps.size() - 1) {
                                        BusStep nextStep = steps.get(i + 1);
                                        if (step.getWalk() != null && step.getWalk().getSteps().size() > 0 && step.getBusLine() != null) {
                                            //走到换乘点,乘公交
                                            addPolylineIfNotNull(busPolylines, createWalkToBusPolyline(step));
                                            switchPoints.add(getBusLineStartPoint(step));
                                        }

                                        if (step.getBusLine() != null && nextStep.getWalk() != null && nextStep.getWalk().getSteps().size() > 0) {
                                            //公交到换乘点，步行
                                            addPolylineIfNotNull(busPolylines, createBusToWalkPolyline(step, nextStep));
                                            switchPoints.add(getBusLineEndPoint(step));
                                        }

                                        if (step.getBusLine() != null && nextStep.getWalk() == null && nextStep.getBusLine() != null) {
                                            //公交到换乘点，乘下一路公交
                                            addPolylineIfNotNull(busPolylines, createBusToBusPolyline(step, nextStep));
                                            switchPoints.add(getBusLineEndPoint(step));
                                            switchPoints.add(getBusLineStartPoint(nextStep));
                                        }

                                        if (step.getBusLine() != null && nextStep.getRailway() != null) {
                                            //公交到换乘点，乘火车
                                            addPolylineIfNotNull(busPolylines, createBusToRailwayPolyline(step, nextStep));
                                            switchPoints.add(getBusLineEndPoint(step));
                                            switchPoints.add(new WGS$LatLng(nextStep.getRailway().getDeparturestop().getLocation().getLatitude(), nextStep.getRailway().getDeparturestop().getLocation().getLongitude()));
                                        }

                                        if (nextStep.getWalk() != null && nextStep.getWalk().getSteps().size() > 0 && step.getRailway() != null) {
                                            //火车到换乘点，步行
                                            addPolylineIfNotNull(busPolylines, createRailwayToWalkPolyline(step, nextStep));
                                            switchPoints.add(new WGS$LatLng(step.getRailway().getArrivalstop().getLocation().getLatitude(), step.getRailway().getArrivalstop().getLocation().getLongitude()));
                                        }

                                        if (nextStep.getRailway() != null && step.getRailway() != null) {
                                            //火车到换乘点，乘另一辆火车
                                            addPolylineIfNotNull(busPolylines, createRailwayToRailwayPolyline(step, nextStep));
                                            switchPoints.add(new WGS$LatLng(step.getRailway().getArrivalstop().getLocation().getLatitude(), step.getRailway().getArrivalstop().getLocation().getLongitude()));
                                            switchPoints.add(new WGS$LatLng(nextStep.getRailway().getDeparturestop().getLocation().getLatitude(), nextStep.getRailway().getDeparturestop().getLocation().getLongitude()));
                                        }

                                        if (step.getRailway() != null && nextStep.getTaxi() != null) {
                                            //火车到换乘点，打车
                                            addPolylineIfNotNull(busPolylines, createRailwayToTaxiPolyline(step, nextStep));
                                            switchPoints.add(new WGS$LatLng(step.getRailway().getArrivalstop().getLocation().getLatitude(), step.getRailway().getArrivalstop().getLocation().getLongitude()));
                                            switchPoints.add(new WGS$LatLng(nextStep.getTaxi().getOrigin().getLatitude(), nextStep.getTaxi().getOrigin().getLongitude()));
                                        }
                                    } else {
                                        // The last step has no successor, so only the gap inside
                                        // it, from its walk to its bus line, is checked.
                                        if (step.getWalk() != null && step.getWalk().getSteps().size() > 0 && step.getBusLine() != null) {
                                            //走到换乘点,乘公交
                                            addPolylineIfNotNull(busPolylines, createWalkToBusPolyline(step));
                                            switchPoints.add(getBusLineStartPoint(step));
                                        }
                                    }

                                    // Walk legs draw each walk step as its own dotted line. A step
                                    // with no walk steps and no bus, railway or taxi means the
                                    // service gave no plan for it, so a dotted straight line from
                                    // startPoint to endPoint is drawn.
                                    if (step.getWalk() != null && step.getWalk().getSteps().size() > 0) {
                                        busPolylines.addAll(createWalkPolylines(step.getWalk().getSteps()));
                                    } else {
                                        if (step.getBusLine() == null
                                                && step.getRailway() == null && step.getTaxi() == null) {
                                            RVLogger.d("RVEmbedMapView", "无规划信息，直接连接起点和终点");
                                            addPolylineIfNotNull(busPolylines, createDottedPolyline(startPoint, endPoint));
                                        }
                                    }

                                    if (step.getBusLine() != null) {
                                        RouteBusLineItem busLine = step.getBusLine();
                                        if (!isSetUp) {
                                            List<LatLonPoint> points = busLine.getPolyline();
                                            if (points != null && points.size() > 0) {
                                                // The boarding point is the first point of the bus
                                                // line polyline, set only when that polyline has
                                                // points.
                                                upPoint = new WGS$LatLng(points.get(0).getLatitude(), points.get(0).getLongitude());
                                                isSetUp = true;
                                            }
                                        }
                                        downPoint = getBusLineEndPoint(step);
                                        addPolylineIfNotNull(busPolylines, createPolylineFromPoints(busLine.getPolyline()));

                                        // When the path ends on a bus leg, a dotted line joins the
                                        // bus line's end to endPoint.
                                        if (i == steps.size() - 1) {
                                            addPolylineIfNotNull(busPolylines, createDottedPolyline(getBusLineEndPoint(step), endPoint));
                                        }
                                        // Labels the departure station coordinate with the line
                                        // name and a stop summary; markers pick the label up only
                                        // if their point equals this coordinate.
                                        final BusStationItem station = busLine.getDepartureBusStation();
                                        pointNames.put(new WGS$LatLng(station.getLatLonPoint().getLatitude(), station.getLatLonPoint().getLongitude()),
                                                new Pair<>(busLine.getBusLineName(), getBusLineDescription(busLine)));
                                    }

                                    if (step.getRailway() != null) {
                                        RouteRailwayItem railway = step.getRailway();
                                        if (!isSetUp) {
                                            upPoint = new WGS$LatLng(railway.getDeparturestop().getLocation().getLatitude(), railway.getDeparturestop().getLocation().getLongitude());
                                            isSetUp = true;
                                        }
                                        downPoint = new WGS$LatLng(railway.getArrivalstop().getLocation().getLatitude(), railway.getArrivalstop().getLocation().getLongitude());
                                        addPolylineIfNotNull(busPolylines, createRailwayPolyline(step.getRailway()));

                                        if (i == steps.size() - 1) {
                                            addPolylineIfNotNull(busPolylines, createDottedPolyline(new WGS$LatLng(railway.getArrivalstop().getLocation().getLatitude(), railway.getArrivalstop().getLocation().getLongitude()), endPoint));
                                        }

                                        // Railway legs label both stations: the first value is the
                                        // station name with a boarding or alighting suffix, the
                                        // second the train name.
                                        pointNames.put(new WGS$LatLng(railway.getDeparturestop().getLocation().getLatitude(), railway.getDeparturestop().getLocation().getLongitude()),
                                                new Pair<>(railway.getDeparturestop().getName() + "上车", railway.getName()));
                                        pointNames.put(new WGS$LatLng(railway.getArrivalstop().getLocation().getLatitude(), railway.getArrivalstop().getLocation().getLongitude()),
                                                new Pair<>(railway.getArrivalstop().getName() + "下车", railway.getName()));
                                    }

                                    // A taxi leg is a solid straight line from origin to
                                    // destination, and its origin gets a label for a possible
                                    // switch marker.
                                    if (step.getTaxi() != null) {
                                        addPolylineIfNotNull(busPolylines, createStraightPolyline(new WGS$LatLng(step.getTaxi().getOrigin().getLatitude(), step.getTaxi().getOrigin().getLongitude()), new WGS$LatLng(step.getTaxi().getDestination().getLatitude(), step.getTaxi().getDestination().getLongitude())));
                                        pointNames.put(new WGS$LatLng(step.getTaxi().getOrigin().getLatitude(), step.getTaxi().getOrigin().getLongitude()),
                                                new Pair<>(step.getTaxi().getmSname() + "打车", "到终点"));
                                    }

                                    allPolylines.addAll(busPolylines);
                                }


                                routePolylines.addAll(mapContainer.polylineController.collectPolylines(mapContainer.polylineController.addPolylines(
                                        map, allPolylines, true)));
                                routeLines.clear();
                                routeLines.addAll(allPolylines);

                                addStartAndEndMarkers();
                                addUpAndDownMarkers();
                                // Up and down markers are already on the map, so those points are
                                // taken out of the transfer list. List.remove drops only the first
                                // equal entry, so a point recorded twice still gets a switch
                                // marker.
                                switchPoints.remove(upPoint);
                                switchPoints.remove(downPoint);
                                addSwitchPointMarkers();

                                zoomToFitRoute();

                            }
                        }
                    }

                }
            }
        } catch (Throwable ex) {
            RVLogger.e("RVEmbedMapView", ex);
        }
        callbackResult(success, distance, duration, errorCode);
    }

    /**
     * Formats departure and arrival station names in parentheses followed by a stop count of
     * getPassStationNum() plus 1; example: 3 passed stations prints 4.
     */
    protected String getBusLineDescription(RouteBusLineItem busline) {
        return "(" + busline.getDepartureBusStation().getBusStationName() + "-->" + busline.getArrivalBusStation().getBusStationName() + ") 经过" + ((busline.getPassStationNum() + 1)) + "站";
    }

    /**
     * Only the gap between two bus lines is drawn solid; the other connectors are dotted. Returns
     * null when the end of one line equals the start of the next.
     */
    protected Polyline createBusToBusPolyline(final BusStep step, final BusStep nextStep) {
        RVLogger.d("RVEmbedMapView", "checkBusEndToNextBusStart");

        final WGS$LatLng appendPoint = getBusLineEndPoint(step);
        final WGS$LatLng busLineStartPoint = getBusLineStartPoint(nextStep);

        if (!appendPoint.equals(busLineStartPoint)) {
            RVLogger.d("RVEmbedMapView", "checkBusEndToNextBusStart connect");
            return createStraightPolyline(appendPoint, busLineStartPoint);
        }

        return null;
    }

    /**
     * Last point of the step's bus line polyline; the bus line must exist and its polyline must be
     * non-empty.
     */
    protected WGS$LatLng getBusLineEndPoint(BusStep step) {
        List<LatLonPoint> points = step.getBusLine().getPolyline();
        return toLatLng(points.get(points.size() - 1));
    }

    protected Polyline createBusToRailwayPolyline(BusStep step, BusStep nextStep) {
        RVLogger.d("RVEmbedMapView", "checkBusLineToNextRailway");

        final WGS$LatLng appendPoint = getBusLineEndPoint(step);
        final WGS$LatLng railwayStartPoint = new WGS$LatLng(nextStep.getRailway().getDeparturestop().getLocation().getLatitude(), nextStep.getRailway()
                .getDeparturestop()
                .getLocation()
                .getLongitude());

        if (!appendPoint.equals(railwayStartPoint)) {
            RVLogger.d("RVEmbedMapView", "checkBusLineToNextRailway connect");
            return createDottedPolyline(appendPoint, railwayStartPoint);
        }

        return null;
    }

    protected Polyline createBusToWalkPolyline(final BusStep step, final BusStep nextStep) {
        RVLogger.d("RVEmbedMapView", "checkBusLineToNextWalk");

        final WGS$LatLng appendPoint = getBusLineEndPoint(step);

        final WGS$LatLng toLatLng = getWalkStartPoint(nextStep);

        if (!appendPoint.equals(toLatLng)) {
            RVLogger.d("RVEmbedMapView", "checkBusLineToNextWalk connect");
            return createDottedPolyline(appendPoint, toLatLng);
        }

        return null;
    }

    /**
     * First point of the first walk step; the walk must have at least one step with at least one
     * point.
     */
    protected WGS$LatLng getWalkStartPoint(BusStep nextStep) {
        List<WalkStep> walkSteps = nextStep.getWalk().getSteps();
        WalkStep step = walkSteps.get(0);
        LatLonPoint point = step.getPolyline().get(0);
        return toLatLng(point);
    }

    /**
     * Adds the previous step's last point and this step's first point when both exist and differ,
     * bridging the gap between steps. Nothing is added for the first step, where lastWalkStep is
     * null.
     */
    protected void appendWalkStepConnection(List<Point> target, WalkStep lastWalkStep, WalkStep walkStep) {
        if (lastWalkStep != null && walkStep != null) {
            final LatLonPoint appendPoint = getLastPoint(lastWalkStep);
            final LatLonPoint toLatLng = getFirstPoint(walkStep);

            if (appendPoint != null && toLatLng != null && !appendPoint.equals(toLatLng)) {
                target.add(toPoint(appendPoint));
                target.add(toPoint(toLatLng));
            }
        }
    }

    /**
     * Null when the step has no points, which turns the bridge check off for that pair.
     */
    protected LatLonPoint getLastPoint(WalkStep lastWalkStep) {
        List<LatLonPoint> polylines = lastWalkStep.getPolyline();
        if (polylines != null && polylines.size() > 0) {
            return polylines.get(polylines.size() - 1);
        }
        return null;
    }

    protected LatLonPoint getFirstPoint(WalkStep walkStep) {
        List<LatLonPoint> polylines = walkStep.getPolyline();
        if (polylines != null && polylines.size() > 0) {
            return polylines.get(0);
        }
        return null;
    }

    /**
     * Dotted gap from one train's arrival station to the next train's departure station; null when
     * the two coincide.
     */
    protected Polyline createRailwayToRailwayPolyline(BusStep step, BusStep nextStep) {
        RVLogger.d("RVEmbedMapView", "checkRailwayToNextRailway");

        final WGS$LatLng appendPoint = new WGS$LatLng(step.getRailway().getArrivalstop().getLocation().getLatitude(), step.getRailway()
                .getArrivalstop()
                .getLocation()
                .getLongitude());

        final WGS$LatLng toLatLng = new WGS$LatLng(nextStep.getRailway().getDeparturestop().getLocation().getLatitude(), nextStep.getRailway()
                .getDeparturestop()
                .getLocation()
                .getLongitude());
        if (!appendPoint.equals(toLatLng)) {
            RVLogger.d("RVEmbedMapView", "checkRailwayToNextRailway connect");
            return createDottedPolyline(appendPoint, toLatLng);
        }
        return null;
    }

    /**
     * Dotted gap from a train's arrival station to the taxi's origin; null when they coincide.
     */
    protected Polyline createRailwayToTaxiPolyline(BusStep step, BusStep nextStep) {
        RVLogger.d("RVEmbedMapView", "checkRailwayToNextTaxi");

        final WGS$LatLng appendPoint = new WGS$LatLng(step.getRailway().getArrivalstop().getLocation().getLatitude(), step.getRailway()
                .getArrivalstop()
                .getLocation()
                .getLongitude());

        final WGS$LatLng toLatLng = new WGS$LatLng(nextStep.getTaxi().getOrigin().getLatitude(), nextStep.getTaxi().getOrigin().getLongitude());
        if (!appendPoint.equals(toLatLng)) {
            RVLogger.d("RVEmbedMapView", "checkRailwayToNextTaxi connect");
            return createDottedPolyline(appendPoint, toLatLng);
        }
        return null;
    }

    /**
     * Dotted gap from the arrival station to the first point of the following walk; null when they
     * coincide.
     */
    protected Polyline createRailwayToWalkPolyline(BusStep step, BusStep nextStep) {
        RVLogger.d("RVEmbedMapView", "checkRailwayToNextWalk");

        final WGS$LatLng appendPoint = new WGS$LatLng(step.getRailway().getArrivalstop().getLocation().getLatitude(), step.getRailway()
                .getArrivalstop()
                .getLocation()
                .getLongitude());

        final WGS$LatLng toLatLng = getWalkStartPoint(nextStep);

        if (!appendPoint.equals(toLatLng)) {
            RVLogger.d("RVEmbedMapView", "checkRailwayToNextWalk connect");
            return createDottedPolyline(appendPoint, toLatLng);
        }

        return null;
    }

    /**
     * Unlike the other connectors this stays within one step, bridging the end of its walk to the
     * start of its bus line.
     */
    protected Polyline createWalkToBusPolyline(BusStep step) {
        RVLogger.d("RVEmbedMapView", "checkWalkToBusline");
        final WGS$LatLng appendPoint = getWalkEndPoint(step);

        final WGS$LatLng toLatLng = getBusLineStartPoint(step);

        if (!appendPoint.equals(toLatLng)) {
            RVLogger.d("RVEmbedMapView", "checkWalkToBusline connect");
            return createDottedPolyline(appendPoint, toLatLng);
        }

        return null;
    }

    /**
     * Last point of the last walk step; despite the parameter name, callers pass the current step.
     */
    protected WGS$LatLng getWalkEndPoint(BusStep nextStep) {
        List<WalkStep> walkSteps = nextStep.getWalk().getSteps();
        WalkStep step = walkSteps.get(walkSteps.size() - 1);
        List<LatLonPoint> stepPoints = step.getPolyline();
        LatLonPoint point = stepPoints.get(stepPoints.size() - 1);
        return toLatLng(point);
    }

    protected WGS$LatLng getBusLineStartPoint(BusStep nextStep) {
        LatLonPoint point = nextStep.getBusLine().getPolyline().get(0);
        return toLatLng(point);
    }

    /**
     * Removes every drawn polyline and marker from the map and resets per-result state, including
     * routeLines, so a later restoreRoute has no lines to draw. startPoint, endPoint, routeParams
     * and callback are kept. A second call finds empty lists and null handles and removes nothing
     * more.
     */
    public void clearRoute() {
        RVLogger.d("RVEmbedMapView", "clearRoute size = " + routePolylines.size());

        for (RVPolyline polyline : routePolylines) {
            polyline.remove();
        }
        routePolylines.clear();
        switchPoints.clear();
        pointNames.clear();
        routeLines.clear();
        upPoint = null;
        downPoint = null;

        if (startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }
        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }
        if (upMarker != null) {
            upMarker.remove();
            upMarker = null;
        }

        if (downMarker != null) {
            downMarker.remove();
            downMarker = null;
        }
        for (RVMarker marker : throughMarkers) {
            marker.remove();
        }
        throughMarkers.clear();

        for (RVMarker marker : switchMarkers) {
            marker.remove();
        }
        switchMarkers.clear();

    }

    /**
     * These conversions copy latitude and longitude one to one between the service type,
     * WGS$LatLng and the Point model.
     */
    protected WGS$LatLng toLatLng(LatLonPoint latLonPoint) {
        return new WGS$LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * Reads the public latitude and longitude fields directly, so latLng must be non-null.
     */
    protected LatLonPoint toLatLonPoint(final WGS$LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }

    /**
     * Returns a new empty list for null or empty input, never null.
     */
    protected List<LatLonPoint> toLatLonPoints(final List<WGS$LatLng> points) {
        List<LatLonPoint> latLonPoints = new ArrayList<>();
        if (points == null || points.size() == 0) {
            return latLonPoints;
        }
        for (WGS$LatLng latLng : points) {
            latLonPoints.add(toLatLonPoint(latLng));
        }

        return latLonPoints;
    }

    protected Point toPoint(WGS$LatLng latLng) {
        return new Point(latLng.getLatitude(), latLng.getLongitude());
    }

    protected Point toPoint(LatLonPoint latLonPoint) {
        return new Point(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * Colour for untinted routes and for the default-coloured start and end segments in traffic
     * colour lists.
     */
    protected String getDefaultColor() {
        return "#537edc";
    }
}
