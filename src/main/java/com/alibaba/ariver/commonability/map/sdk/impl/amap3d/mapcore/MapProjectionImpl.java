/*
 * Adapts an AMap MapProjection to IMapProjection. Each conversion calls a static helper on
 * MapProjection rather than the wrapped instance, writes the result into an output object the
 * caller supplies, and returns true on every path.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d.mapcore;

import android.graphics.Point;

import com.alibaba.ariver.commonability.map.sdk.api.mapcore.IMapProjection;
import com.alibaba.ariver.commonability.map.sdk.api.mapcore.RVDPoint;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.AMap3DSDKNode;
import com.autonavi.amap.mapcore.DPoint;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.amap.mapcore.MapProjection;

public class MapProjectionImpl extends AMap3DSDKNode<MapProjection> implements IMapProjection<MapProjection> {
    public MapProjectionImpl(MapProjection mapProjection) {
        super(mapProjection);
    }

    @Override
    public boolean screenToLatLng(int x, int y, RVDPoint rvdPoint) {
            // geo2LonLat fills a fresh DPoint, whose double fields are then copied into rvdPoint;
            // rvdPoint must be non-null or the copy throws.
            DPoint dPoint = new DPoint();
            MapProjection.geo2LonLat(x, y, dPoint);
            rvdPoint.screenX = dPoint.x;
            rvdPoint.screenY = dPoint.y;
            return true;
    }

    @Override
    public boolean latLngToScreen(double lat, double lng, Point point) {
            IPoint iPoint = new IPoint();
            // lonlat2Geo takes longitude before latitude, the reverse of this method's parameter
            // order; its integer result is copied into the caller's Point.
            MapProjection.lonlat2Geo(lng, lat, iPoint);
            point.x = iPoint.x;
            point.y = iPoint.y;
            return true;
    }

}
