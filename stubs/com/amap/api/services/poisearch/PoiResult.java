/** Stand-in for the AMap search SDK's PoiResult: one page of found points of interest and the page count. */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiResult {
    private final ArrayList<PoiItem> pois;
    private final int pageCount;

    public PoiResult(ArrayList<PoiItem> pois, int pageCount) {
        this.pois = pois == null ? new ArrayList<PoiItem>() : pois;
        this.pageCount = pageCount;
    }

    public ArrayList<PoiItem> getPois() { return pois; }

    public int getPageCount() { return pageCount; }
}
