/*
 * Plain fields that fastjson fills from the page's map element data. JSONField maps the page's
 * hyphenated keys, and alternateNames also accepts camel-case forms for ground overlays and the
 * tile overlay. Numbers absent from the JSON stay 0 and booleans stay false, while lists and
 * objects stay null.
 */
package com.alibaba.ariver.commonability.map.app.data;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * The render data of the page's map element (the keys of H5MapRenderOptimizer).
 */
public class MapData {
    public double longitude;
    public double latitude;
    public float scale;
    @JSONField(name = "min-scale")
    public float minScale;
    @JSONField(name = "max-scale")
    public float maxScale;
    public float rotate;
    public float skew;
    @JSONField(name = "map-type")
    public int mapType;
    @JSONField(name = "enable-satellite")
    public boolean enableSatellite;
    @JSONField(name = "show-location")
    public boolean showLocation;
    public List<Marker> markers;
    public List<Polyline> polyline;
    public List<Polygon> polygon;
    public List<Circle> circles;
    @JSONField(name = "ground-overlays", alternateNames = {"groundOverlays"})
    public List<GroundOverlay> groundOverlays;
    /**
     * Kept as raw JSON; TileOverlayController reads its url, tileWidth and tileHeight keys.
     */
    @JSONField(name = "tile-overlay", alternateNames = {"tileOverlay"})
    public JSONObject tileOverlay;
    /**
     * Left as raw arrays rather than typed lists.
     */
    public JSONArray controls;
    public JSONArray panels;
    @JSONField(name = "include-points")
    public List<Point> includePoints;
    @JSONField(name = "include-padding")
    public IncludePadding includePadding;
    @JSONField(name = "limit-region")
    public JSONObject limitRegion;
    @JSONField(name = "custom-map-style")
    public String customMapStyle;
    /**
     * Kept as raw JSON, unlike markerCollision, which is parsed into its own type.
     */
    public JSONObject markerCluster;
    public MarkerCollision markerCollision;
    public Setting setting;
    public MapCommand command;

    /**
     * The page's "setting" object.
     */
    public static class Setting {
        public LocationMarker locationMarker;
    }
}
