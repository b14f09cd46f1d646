package com.alibaba.ariver.commonability.map.app.data;

/**
 * The look of the marker that shows the device location (the page's setting.locationMarker); its
 * position always comes from the location fix.
 */
public class LocationMarker extends Marker {
}
