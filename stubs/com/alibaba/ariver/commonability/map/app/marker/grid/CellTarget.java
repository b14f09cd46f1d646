package com.alibaba.ariver.commonability.map.app.marker.grid;

import android.graphics.Point;

/**
 * Stand-in for the mini-app map's marker-grid target: a thing on the map (a marker) with its
 * place on the screen, which the grid groups by.
 */
public interface CellTarget {

    /** Its place on the screen in pixels; null when it has none yet. */
    Point getScreenLocation();
}
