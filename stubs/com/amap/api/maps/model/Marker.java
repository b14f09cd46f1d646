package com.amap.api.maps.model;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;

/**
 * Stand-in for the map engine's marker: a point on a map with its picture, title, snippet, an
 * object the caller keeps on it, anchor, dragging, layer order, rotation, visibility and info window; an animation
 * set on it runs when started (a move ends at its target); removing it takes it off its map.
 */
public class Marker {

    private static int sNextId;

    private final AMap mMap;
    private final String mId;
    private LatLng mPosition;
    private BitmapDescriptor mIcon;
    private String mTitle;
    private String mSnippet;
    private Object mObject;
    private float mZIndex;
    private float mRotateAngle;
    private boolean mFlat;
    private boolean mVisible = true;
    private boolean mInfoWindowShown;
    private Animation mAnimation;
    private float mAnchorU = 0.5f;
    private float mAnchorV = 1f;
    private boolean mDraggable;
    private int mPixelX = -1;
    private int mPixelY = -1;

    public Marker(AMap map, MarkerOptions options) {
        synchronized (Marker.class) {
            mId = "Marker" + (++sNextId);
        }
        mMap = map;
        if (options != null) {
            mPosition = options.position;
            mIcon = options.icon;
            mTitle = options.title;
            mSnippet = options.snippet;
            mZIndex = options.zIndex;
            mFlat = options.flat;
            mAnchorU = options.anchorU;
            mAnchorV = options.anchorV;
            mDraggable = options.draggable;
        }
    }

    public String getId() {
        return mId;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
        mPixelX = -1;
        mPixelY = -1;
    }

    /**
     * Only stores the pixels, which nothing here reads; the engine pins the marker to that screen
     * point.
     */
    public void setPositionByPixels(int x, int y) {
        mPixelX = x;
        mPixelY = y;
    }

    public void setIcon(BitmapDescriptor icon) {
        mIcon = icon;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getSnippet() {
        return mSnippet;
    }

    public void setSnippet(String snippet) {
        mSnippet = snippet;
    }

    public Object getObject() {
        return mObject;
    }

    public void setObject(Object object) {
        mObject = object;
    }

    public float getZIndex() {
        return mZIndex;
    }

    public void setZIndex(float zIndex) {
        mZIndex = zIndex;
    }

    public float getRotateAngle() {
        return mRotateAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        mRotateAngle = rotateAngle;
    }

    public void setAnchor(float anchorU, float anchorV) {
        mAnchorU = anchorU;
        mAnchorV = anchorV;
    }

    public void setDraggable(boolean draggable) {
        mDraggable = draggable;
    }

    public boolean isDraggable() {
        return mDraggable;
    }

    public void setFlat(boolean flat) {
        mFlat = flat;
    }

    public boolean isFlat() {
        return mFlat;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public void showInfoWindow() {
        mInfoWindowShown = true;
    }

    public void hideInfoWindow() {
        mInfoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return mInfoWindowShown;
    }

    public void setAnimation(Animation animation) {
        mAnimation = animation;
    }

    /**
     * Plays nothing over time: start and end fire back to back, and a move puts the marker
     * straight at its target, unlike the engine, which runs the animation over its duration.
     */
    public boolean startAnimation() {
        Animation animation = mAnimation;
        if (animation == null) {
            return false;
        }
        animation.start();
        if (animation instanceof TranslateAnimation) {
            setPosition(((TranslateAnimation) animation).getTarget());
        }
        animation.end();
        return true;
    }

    public void remove() {
        if (mMap != null) {
            mMap.removeOverlay(this);
        }
    }
}
