package com.alibaba.ariver.commonability.map.app.data;

import com.alibaba.fastjson.JSONObject;

/**
 * A marker of the page's "markers" list. Sizes are in dp; a null rotate means none; a fixedPoint
 * pins the marker to a screen point instead of a coordinate. Markers whose collision is set take part
 * in collision, and a higher rank wins.
 */
public class Marker {
    public String id;
    public double latitude;
    public double longitude;
    public String title;
    public String iconPath;
    public Float rotate;
    public float alpha = 1F;
    public float width;
    public float height;
    public float anchorX = 0.5F;
    public float anchorY = 1F;
    public int zIndex;
    public JSONObject label;
    public FixedPoint fixedPoint;
    public String collision;
    public Integer rank;

    /**
     * A screen point in dp from the map view's top left.
     */
    public static class FixedPoint {
        public double originX;
        public double originY;
    }
}
