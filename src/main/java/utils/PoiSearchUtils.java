/*
 * Runs point-of-interest searches through the map search library and reports results to an
 * OnSearchResultListener. searchPoi builds one keyword query from a PoiSearchRequest, optionally
 * limited to a circle around the request's point, and hands back the page's items and page count
 * from the library's asynchronous callback. searchPoiDetails drops tips lacking a point or id,
 * then looks up each remaining tip by id in turn on a new thread, with a static flag turning away
 * calls while a batch runs.
 */
package utils;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据关键字检索兴趣点
 */
public class PoiSearchUtils {
    public static void searchPoi(Context context, PoiSearchRequest poiSearchRequest,
                                 final OnSearchResultListener resultListener) {
        // Null context, request or listener returns without ever calling the listener.
        if (context == null) {
            return;
        }
        if (poiSearchRequest == null) {
            return;
        }
        if (resultListener == null) {
            return;
        }
        //构造PoiSearch对象，并设置监听
        PoiSearch.Query query = new PoiSearch.Query(poiSearchRequest.getKeyword(), "", poiSearchRequest.getCity());
        // The query carries the request's keyword and city with an empty category; page number and
        // size are used as set, 0 if never set.
        query.setPageNum(poiSearchRequest.getPageNum());
        query.setPageSize(poiSearchRequest.getPageSize());
        // City limit off lets results come from outside the given city.
        query.setCityLimit(false);
        query.setLocation(new LatLonPoint(poiSearchRequest.getLatitude(), poiSearchRequest.getLongitude()));
        PoiSearch poiSearch = new PoiSearch(context, query);
        if (poiSearchRequest.isBound()) {
            // The bound is centred on the same point as the query location; the radius is
            // truncated to whole metres, so 2500.9 becomes 2500.
            poiSearch.setBound(new PoiSearch.SearchBound(
                    new LatLonPoint(poiSearchRequest.getLatitude(), poiSearchRequest.getLongitude()),
                    (int) poiSearchRequest.getRadius()));
        }
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int resultCode) {
                if (null != resultListener) {
                    // resultCode is not checked; a failure without a result reaches the listener
                    // as a null result.
                    if (result == null) {
                        resultListener.onSearchResult(null, 0);
                        return;
                    }
                    resultListener.onSearchResult(result.getPois(), result.getPageCount());
                }
            }

            // Single-item callbacks are ignored; only keyword search results are forwarded.
            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        // Returns at once; the listener runs later from the library's callback.
        poiSearch.searchPOIAsyn();
    }


    /**
     * Collects first and removes afterwards, since removing during the for-each loop would throw
     * ConcurrentModificationException; the caller's list is changed in place.
     */
    private static void removeInvalidTips(List<Tip> tips) {
        List<Tip> invalidTips = new ArrayList<>();
        for (Tip tip : tips) {
            if (tip.getPoint() == null || tip.getPoiID() == null) {
                invalidTips.add(tip);
            }
        }
        tips.removeAll(invalidTips);
    }


    /**
     * 用于并发请求锁
     */
    private volatile static boolean running = false;

    /**
     * 根据Tip列表搜索poi详情信息，依次搜索，避免并发导致请求错乱
     */
    public static void searchPoiDetails(final Context context, final List<Tip> tips, final OnSearchResultListener listener) {
        if (context == null || tips == null || listener == null) {
            return;
        }
        // A call made while a batch runs returns with no callback.
        if (running == true) {
            return;
        }
        running = true;
        // One search object with no query serves every lookup in the batch.
        final PoiSearch search = new PoiSearch(context, null);
        removeInvalidTips(tips);
        final List<PoiItem> poiItems = new ArrayList<>();
        // The listener is called on this worker thread, not on the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (Tip tip : tips) {
                        // Each lookup returns its item directly before the next starts, so items
                        // keep the order of the filtered tips.
                        PoiItem item = search.searchPOIId(tip.getPoiID());
                        poiItems.add(item);
                    }
                    listener.onSearchResult(poiItems, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onSearchResult(null, 0);
                } finally {
                    // Cleared in finally, so a failed batch does not block later calls.
                    running = false;
                }
            }
        }).start();
    }


    /**
     * 根据关键字检索兴趣点需要的参数
     **/
    public static class PoiSearchRequest {
        //纬度
        private double latitude;
        //经度
        private double longitude;
        //查询范围查询需要的参数半径（单位：米）
        private double radius = 3000;
        //第几页
        private int pageNum;
        //每页条数
        private int pageSize;
        //城市
        private String city;
        //关键字
        private String keyword;
        //是否进行范围查找
        private boolean bound = true;

        /**
         * Unset fields stay at their defaults: radius 3000 metres, bound true, page number and
         * size 0, city and keyword null.
         */
        public String getCity() {
            return city;
        }

        public String getKeyword() {
            return keyword;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public int getPageNum() {
            return pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public double getRadius() {
            return radius;
        }

        public boolean isBound() {
            return bound;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setRadius(double radius) {
            this.radius = radius;
        }

        public void setBound(boolean bound) {
            this.bound = bound;
        }
    }

    public interface OnSearchResultListener {
        /**
         * 返回搜索结果
         * result is null when a search fails without a result or a detail lookup fails.
         */
        void onSearchResult(List<PoiItem> result, int pageCount);
    }
}
