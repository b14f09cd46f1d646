package com.amap.api.maps;

import android.util.Pair;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * Stand-in for the map engine's camera-move factory: look at a point (keeping or setting the
 * zoom), zoom to a level, turn or tilt, take a whole camera, or fit a box into the view with a
 * padding (the same padding all round, or one per side), on a web-Mercator map whose world is
 * 256 pixels wide at zoom 0.
 */
public class CameraUpdateFactory {

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate((current, width, height) -> position != null ? position : current);
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate((current, width, height) ->
                new CameraPosition(target, current.zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate changeLatLng(LatLng target) {
        return newLatLng(target);
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate((current, width, height) ->
                new CameraPosition(target, clampZoom(zoom), current.tilt, current.bearing));
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate((current, width, height) ->
                new CameraPosition(current.target, clampZoom(zoom), current.tilt, current.bearing));
    }

    public static CameraUpdate changeBearing(final float bearing) {
        return new CameraUpdate((current, width, height) ->
                new CameraPosition(current.target, current.zoom, current.tilt, bearing));
    }

    public static CameraUpdate changeTilt(final float tilt) {
        return new CameraUpdate((current, width, height) ->
                new CameraPosition(current.target, current.zoom, tilt, current.bearing));
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return newLatLngBoundsRect(bounds, padding, padding, padding, padding);
    }

    public static CameraUpdate newLatLngBoundsRect(final LatLngBounds bounds, final int left, final int right,
                                                   final int top, final int bottom) {
        return new CameraUpdate((current, width, height) -> {
            if (bounds == null || bounds.southwest == null || bounds.northeast == null) {
                return current;
            }
            Pair<Float, LatLng> fit = fit(bounds.southwest, bounds.northeast,
                    width - left - right, height - top - bottom, MAX_ZOOM);
            return new CameraPosition(fit.second, fit.first, current.tilt, current.bearing);
        });
    }

    /** The zoom (at most maxZoom) at which both points fit a box of the given size, and their middle. */
    static Pair<Float, LatLng> fit(LatLng a, LatLng b, int width, int height, float maxZoom) {
        LatLng middle = new LatLng((a.latitude + b.latitude) / 2, (a.longitude + b.longitude) / 2);
        double dx = Math.abs(worldX(a.longitude, 0) - worldX(b.longitude, 0));
        double dy = Math.abs(worldY(a.latitude, 0) - worldY(b.latitude, 0));
        double zoom = maxZoom;
        if (dx > 0 && width > 0) {
            zoom = Math.min(zoom, Math.log(width / dx) / Math.log(2));
        }
        if (dy > 0 && height > 0) {
            zoom = Math.min(zoom, Math.log(height / dy) / Math.log(2));
        }
        return new Pair<>(clampZoom((float) zoom), middle);
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    /** Web-Mercator x in pixels of a longitude at a zoom level. */
    static double worldX(double longitude, double zoom) {
        return (longitude + 180d) / 360d * 256d * Math.pow(2, zoom);
    }

    /** Web-Mercator y in pixels of a latitude at a zoom level. */
    static double worldY(double latitude, double zoom) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256d * Math.pow(2, zoom);
    }

    static double longitude(double worldX, double zoom) {
        return worldX / (256d * Math.pow(2, zoom)) * 360d - 180d;
    }

    static double latitude(double worldY, double zoom) {
        double n = Math.PI - 2 * Math.PI * worldY / (256d * Math.pow(2, zoom));
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }
}
