/**
 * Stand-in for the AMap search SDK's PoiSearch: searches points of interest on the map server. There is no
 * map server here (a plain stand-in): an asynchronous search answers on the main thread with an empty page
 * and the network error code, and a lookup by id throws the SDK's AMapException.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

public class PoiSearch {
    /** What to search for: keyword, type, city, paging and an optional centre. */
    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageNum;
        private int pageSize = 20;
        private boolean cityLimit;
        private LatLonPoint location;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() { return query; }

        public String getCategory() { return category; }

        public String getCity() { return city; }

        public int getPageNum() { return pageNum; }

        public void setPageNum(int pageNum) { this.pageNum = pageNum; }

        public int getPageSize() { return pageSize; }

        public void setPageSize(int pageSize) { this.pageSize = pageSize; }

        public boolean getCityLimit() { return cityLimit; }

        public void setCityLimit(boolean cityLimit) { this.cityLimit = cityLimit; }

        public LatLonPoint getLocation() { return location; }

        public void setLocation(LatLonPoint location) { this.location = location; }
    }

    /** A circle around a centre, radius in metres. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }

        public LatLonPoint getCenter() { return center; }

        public int getRange() { return radiusInMeters; }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int resultCode);

        void onPoiItemSearched(PoiItem poiItem, int resultCode);
    }

    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setQuery(Query query) { this.query = query; }

    public void setBound(SearchBound bound) { this.bound = bound; }

    public SearchBound getBound() { return bound; }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) { this.listener = listener; }

    public void searchPOIAsyn() {
        final OnPoiSearchListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onPoiSearched(new PoiResult(null, 0), AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);
            }
        });
    }

    public PoiItem searchPOIId(String poiId) throws AMapException {
        throw new AMapException("no map search server", AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);
    }
}
