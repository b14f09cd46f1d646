package com.alibaba.ariver.commonability.map.app.data;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * An image laid over the area that its points span; alpha 1 is opaque.
 */
public class GroundOverlay {
    public String image;
    @JSONField(name = "include-points", alternateNames = {"includePoints"})
    public List<Point> includePoints;
    public float alpha = 1F;
    public float zIndex;
}
