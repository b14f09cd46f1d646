package com.alibaba.ariver.commonability.map.app.core;

import android.graphics.Point;
import android.text.TextUtils;

import com.alibaba.ariver.commonability.map.app.data.LocationMarker;
import com.alibaba.ariver.commonability.map.app.data.Marker;
import com.alibaba.ariver.commonability.map.app.marker.grid.CellTarget;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVMarker;
import com.alibaba.fastjson.JSONObject;

/**
 * A marker of the page (its data) with the map marker drawn for it. The map marker shows while the
 * marker is visible and has not collided with a marker of higher rank.
 */
public class H5MapMarker implements CellTarget {
    public String id;
    public Marker data;
    public RVMarker marker;
    /**
     * Set on the device location's marker only: the look the page gave it.
     */
    public LocationMarker locationMarker;
    /**
     * Place on the screen in pixels, computed by each collision pass.
     */
    public Point screenLocation;
    protected boolean visible = true;
    protected boolean collided;
    protected JSONObject collisionInfo;

    public H5MapMarker(Marker data, RVMarker marker) {
        this.data = data;
        this.marker = marker;
        this.id = data != null ? data.id : null;
    }

    public boolean isAdded() {
        return marker != null;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        update();
    }

    /**
     * True when the page asked this marker to take part in collision.
     */
    public boolean hasCollision() {
        return data != null && !TextUtils.isEmpty(data.collision);
    }

    /**
     * Markers without collision, and the location marker, neither hide nor hide others.
     */
    public boolean isExcludedFromCollision() {
        return !hasCollision() || locationMarker != null;
    }

    /**
     * A collided marker is hidden at once; a released one shows again on update.
     */
    public void setCollided(boolean collided) {
        this.collided = collided;
        if (collided && marker != null) {
            marker.setVisible(false);
        }
    }

    public void setCollisionInfo(JSONObject collisionInfo) {
        this.collisionInfo = collisionInfo;
    }

    public RVLatLng getPosition() {
        return marker != null ? marker.getPosition() : null;
    }

    public void setRotateAngle(float rotateAngle) {
        if (marker != null) {
            marker.setRotation(rotateAngle);
        }
    }

    /**
     * Shows or hides the map marker after the visible and collided flags.
     */
    public void update() {
        if (marker != null) {
            marker.setVisible(visible && !collided);
        }
    }

    @Override
    public Point getScreenLocation() {
        return screenLocation;
    }
}
