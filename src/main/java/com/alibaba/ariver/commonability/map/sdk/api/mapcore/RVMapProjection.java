/*
 * Static entry points that convert coordinates through the projection supplied by the map SDK
 * factory registered for a context. Each call looks up the factory through MapSDKManager, asks it
 * for its static projection, and delegates to it. The output Point or RVDPoint is filled in place,
 * and the boolean tells whether that happened.
 */
package com.alibaba.ariver.commonability.map.sdk.api.mapcore;

import android.graphics.Point;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKFactory;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;

public class RVMapProjection {

    public static boolean toScreenLocation(MapSDKContext context, double latitude, double longitude,
                                           Point point) {
        IMapProjection mapProjection = getProjection(context);
        // Short-circuits to false, leaving point untouched, when the context has no factory or the
        // factory has no projection.
        return mapProjection != null && mapProjection.latLngToScreen(latitude, longitude, point);
    }

    public static boolean fromScreenLocation(MapSDKContext context, int screenX, int screenY,
                                             RVDPoint rvdPoint) {
        IMapProjection mapProjection = getProjection(context);
        return mapProjection != null && mapProjection.screenToLatLng(screenX, screenY, rvdPoint);
    }

    private static IMapProjection getProjection(MapSDKContext context) {
        IMapSDKFactory factory = MapSDKManager.INSTANCE.getFactory(context);
        return factory != null ? factory.staticMapProjection() : null;
    }
}
