package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

/**
 * Stand-in for the map engine's projection: turns points into view pixels and back, and gives the
 * box the view shows, for its map's camera (web Mercator, the camera's point in the view's middle).
 */
public class Projection {

    private final AMap mMap;

    Projection(AMap map) {
        mMap = map;
    }

    /**
     * Ignores the camera's tilt and bearing, so points land as on a flat, north-up map; the
     * engine's projection follows the tilted and turned view.
     */
    public Point toScreenLocation(LatLng point) {
        if (point == null) {
            return null;
        }
        CameraPosition camera = mMap.getCameraPosition();
        double x = CameraUpdateFactory.worldX(point.longitude, camera.zoom)
                - CameraUpdateFactory.worldX(camera.target.longitude, camera.zoom) + mMap.getViewWidth() / 2d;
        double y = CameraUpdateFactory.worldY(point.latitude, camera.zoom)
                - CameraUpdateFactory.worldY(camera.target.latitude, camera.zoom) + mMap.getViewHeight() / 2d;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        if (point == null) {
            return null;
        }
        CameraPosition camera = mMap.getCameraPosition();
        double worldX = CameraUpdateFactory.worldX(camera.target.longitude, camera.zoom)
                + point.x - mMap.getViewWidth() / 2d;
        double worldY = CameraUpdateFactory.worldY(camera.target.latitude, camera.zoom)
                + point.y - mMap.getViewHeight() / 2d;
        return new LatLng(CameraUpdateFactory.latitude(worldY, camera.zoom),
                CameraUpdateFactory.longitude(worldX, camera.zoom));
    }

    public VisibleRegion getVisibleRegion() {
        LatLng southwest = fromScreenLocation(new Point(0, mMap.getViewHeight()));
        LatLng northeast = fromScreenLocation(new Point(mMap.getViewWidth(), 0));
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }
}
