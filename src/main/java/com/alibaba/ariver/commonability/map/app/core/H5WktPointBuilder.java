/*
 * Supplies the WKT reader's point-builder interface with one shared instance that turns a latitude
 * and longitude into the map's Point; the private constructor keeps INSTANCE the only instance.
 */
package com.alibaba.ariver.commonability.map.app.core;

import com.alibaba.ariver.commonability.map.app.data.Point;
import com.alibaba.ariver.commonability.map.app.utils.WKT;

/**
 * Makes the map's points from WKT text.
 */
public final class H5WktPointBuilder implements WKT.WKTPoint.Builder {
    public static final H5WktPointBuilder INSTANCE = new H5WktPointBuilder();

    private H5WktPointBuilder() {
    }

    @Override
    public WKT.WKTPoint build(double latitude, double longitude) {
        return new Point(latitude, longitude);
    }
}
