/*
 * Serves HTTP responses for prefetch requests from local caches so a page can skip a network round
 * trip. prefetch hands urls accepted by TRiverUtils.L to TSchedule, and sends all others to
 * fetchFromCache. fetchFromCache tries the in-memory LRU keyed by HttpPrefetchOptionData, then the
 * shop page data cache, and reports through the listener. saveToCache and cacheShopPageData fill
 * those two caches from live 200 responses, reading the body fully and putting a fresh stream back
 * so the caller can still consume it. Shop page data is kept as text with a timestamp and expires
 * after a period taken from TBShopOrangeController.
 */
package com.alibaba.triver.prefetch.http;

import android.text.TextUtils;

import androidx.collection.LruCache;

import anetwork.channel.aidl.NetworkResponse;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.network.http.RVHttpResponse;
import com.alibaba.ariver.kernel.common.utils.IOUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorData;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorUtils;
import com.alibaba.triver.kit.api.cache.FileResourceCache;
import com.alibaba.triver.kit.api.cache.IResourceCache;
import com.alibaba.triver.kit.api.cache.NetworkResourceCache;
import com.alibaba.triver.kit.api.monitor.IPerformanceAndErrorTracker;
import com.alibaba.triver.kit.api.orange.TBShopOrangeController;
import com.alibaba.triver.kit.api.utils.TRiverUtils;
import com.alibaba.triver.prefetch.core.IPrefetchListener;
import com.alibaba.triver.prefetch.core.IPrefetchOption;
import com.taobao.android.tschedule.TSchedule;
import com.taobao.android.tschedule.TScheduleHttpCallback;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class HttpPrefetchManager {

    public static String logTag = "HttpPrefetchManager";

    /**
     * volatile so that the double-checked creation in getInstance publishes a fully built object
     * to other threads.
     */
    private static volatile HttpPrefetchManager instance;

    private HttpPrefetchManager() {

    }

    /**
     * Adds a "pageDataHit" point to the LaunchMonitorData that LaunchMonitorUtils.r gives for the
     * page; a null result or any exception records nothing.
     */
    private void recordPageDataHit(Page page) {
        try {
            LaunchMonitorData data = LaunchMonitorUtils.r(page);
            if (data == null) {
                return;
            }
            data.addPoint("pageDataHit");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Never returns null: a null input yields an empty response. A body is attached as a new
     * ByteArrayInputStream only when bytes are present, so each call gives an unread stream.
     */
    public static RVHttpResponse toRVHttpResponse(NetworkResponse res) {
        RVHttpResponse rvHttpRes = new RVHttpResponse();
        if (res == null) {
            return rvHttpRes;
        }
        rvHttpRes.setHeaders(res.getConnHeadFields());
        rvHttpRes.setStatusCode(res.getStatusCode());
        if (res.getBytedata() != null) {
            rvHttpRes.setResStream(new ByteArrayInputStream(res.getBytedata()));
        }
        return rvHttpRes;
    }

    public static HttpPrefetchManager getInstance() {
        if (instance == null) {
            synchronized (HttpPrefetchManager.class) {
                if (instance == null) {
                    instance = new HttpPrefetchManager();
                }
            }
        }
        return instance;
    }

    public static boolean isShopPageDataUrl(String url) {
        // The url is logged before the null check, so null urls are logged too.
        RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("PageData", "url = " + url);
        if (url == null) {
            return false;
        }
        // Matching is by prefix, so a constant followed by a query string such as "?a=1" still
        // counts as shop page data.
        return url.startsWith(ShopPageDataCache.MINI_APP_SHOP_PAGE_DATA_URL_2) ||
                url.startsWith(ShopPageDataCache.MINI_APP_SHOP_PAGE_DATA_URL) ||
                url.startsWith(ShopPageDataCache.WEEX_SHOP_PAGE_DATA_URL);
    }

    /**
     * Checks the memory cache first, then shop page data. Entries put by saveToCache are
     * NetworkResponse objects and are converted on each hit, so every listener gets its own fresh
     * stream; the shop path already returns an RVHttpResponse. A null listener is allowed, and the
     * lookup still runs.
     */
    private void fetchFromCache(HttpPrefetchOption option, IPrefetchListener listener) {
        Object result = HttpRequestMemCache.get((option.getData()));
        if (result == null) {
            result = getShopPageDataResponse(option);
        }
        if (result == null) {
            RVLogger.d(logTag, "" +
                    "http request miss cache : " + option.getData().toString());
            if (listener != null) {
                listener.onMiss();
            }
        } else if (result instanceof NetworkResponse) {
            RVLogger.d(logTag, "" +
                    "http request hit cache : " + option.getData().toString());
            if (listener != null) {
                listener.onResult(HttpPrefetchManager.toRVHttpResponse((NetworkResponse) result));
            }
        } else if (result instanceof RVHttpResponse) {
            RVLogger.d(logTag, "" +
                    "http request hit cache : " + option.getData().toString());
            if (listener != null) {
                listener.onResult(result);
            }
        }
    }

    /**
     * Anything other than an HttpPrefetchOption, and any Throwable raised along the way, ends in
     * onMiss.
     */
    public void prefetch(IPrefetchOption option, IPrefetchListener listener) {
        try {
            if (option instanceof HttpPrefetchOption) {
                String url = ((HttpPrefetchOption.HttpPrefetchOptionData) option.getData()).getUrl();
                boolean isTSchedule;
                // Without a page the url is never treated as a TSchedule url and goes straight to
                // the caches.
                if (((HttpPrefetchOption) option).getPage() != null) {
                    isTSchedule = com.alibaba.triver.kit.api.utils.TRiverUtils.L(((HttpPrefetchOption) option).getPage().getApp(), url);
                } else {
                    isTSchedule = false;
                }

                if (isTSchedule) {
                    RVLogger.d(logTag, "this url is preload url , will get data from TSchedule , url is : " + url);
                    TSchedule.fetchHttpData(url, new TScheduleHttpCallback() {
                        @Override
                        public void onResponse(NetworkResponse networkResponse) {

                        }
                    });
                } else {
                    RVLogger.d(logTag, "this url is not preload url , will get data from default http cache , url is : " + url);
                    fetchFromCache((HttpPrefetchOption) option, listener);
                }
            } else {
                if (listener != null) {
                    listener.onMiss();
                }
            }
        } catch (Throwable err) {
            if (listener != null) {
                listener.onMiss();
            }
        }
    }

    /**
     * Only a 200 response with a non-null stream is cached. The whole body is read and stored as a
     * NetworkResponse under the request data. A new ByteArrayInputStream over the same bytes is
     * put back on the response, because reading consumed the original stream.
     */
    public void saveToCache(HttpPrefetchOption.HttpPrefetchOptionData request, RVHttpResponse response) {
        int code = response.getStatusCode();
        InputStream inputStream = response.getResStream();
        if (inputStream == null) {
            return;
        }
        if (code == 200) {
            NetworkResponse networkResponse = new NetworkResponse();
            networkResponse.setConnHeadFields(response.getHeaders());
            networkResponse.setStatusCode(response.getStatusCode());
            networkResponse.setBytedata(IOUtils.readToByte(response.getResStream()));
            response.setResStream(new ByteArrayInputStream(networkResponse.getBytedata()));

            // The request object itself is the key, so it must not be changed after this call; the
            // LRU keeps at most 30 entries.
            HttpRequestMemCache.put(request, networkResponse);

            RVLogger.d(logTag, "http request save cache : " + request.toString());
        }
    }


    /**
     * Returns a synthetic 200 response without headers. This happens only when there is a page,
     * TRiverUtils.x(page) is true, the url is a shop page data url and an unexpired entry exists
     * in the network cache (useLocalFile false); every other case gives null.
     */
    public RVHttpResponse getShopPageDataResponse(HttpPrefetchOption option) {
        if (option == null) {
            return null;
        }
        Page page = option.getPage();
        if (page == null) {
            return null;
        }
        if (!TRiverUtils.x(page)) {
            return null;
        }
        HttpPrefetchOption.HttpPrefetchOptionData requestData = option.getData();
        if (requestData == null) {
            return null;
        }
        if (!HttpPrefetchManager.isShopPageDataUrl(requestData.getUrl())) {
            return null;
        }
        String pageData = ShopPageDataCache.getCachedPageData(option.getData().getUrl(), false);
        // An empty cached string counts as a miss, just like null.
        if (TextUtils.isEmpty(pageData)) {
            return null;
        }
        recordPageDataHit(page);
        try {
            RVHttpResponse response = new RVHttpResponse();
            // getBytes() uses the default charset, the same one new String(bytes) used when the
            // data was stored.
            ByteArrayInputStream inputStream = new ByteArrayInputStream(pageData.getBytes());
            response.setStatusCode(200);
            response.setResStream(inputStream);
            return response;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the same gates as getShopPageDataResponse, plus a non-null response with a stream and
     * status 200; any other input returns without touching the cache.
     */
    public void cacheShopPageData(HttpPrefetchOption.HttpPrefetchOptionData requestData, RVHttpResponse rvHttpRes, Page page) {
        if (page == null) {
            return;
        }
        if (!TRiverUtils.x(page)) {
            return;
        }
        if (requestData == null) {
            return;
        }
        if (rvHttpRes == null) {
            return;
        }
        if (!HttpPrefetchManager.isShopPageDataUrl(requestData.getUrl())) {
            return;
        }

        int code = rvHttpRes.getStatusCode();
        InputStream inputStream = rvHttpRes.getResStream();
        if (inputStream == null) {
            return;
        }
        if (code == 200) {
            // The body is stored as text under the url in the network cache. The response gets a
            // new stream over the bytes already read, so its caller can still consume it.
            byte[] bytes = IOUtils.readToByte(inputStream);
            String content = new String(bytes);
            rvHttpRes.setResStream(new ByteArrayInputStream(bytes));
            ShopPageDataCache.putPageData(requestData.getUrl(), content, false);

            RVLogger.d(logTag, "shop page data : " + requestData.toString());
        }
    }

    /**
     * A static, process-wide LRU of up to 30 entries. Every method locks on the class and swallows
     * exceptions, so a null key, which LruCache rejects, makes get return null and put do nothing.
     */
    public static class HttpRequestMemCache {

        private static LruCache<HttpPrefetchOption.HttpPrefetchOptionData, Object> cache = new LruCache<>(30);

        public static synchronized void clear() {
            try {
                cache.evictAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static synchronized Object get(HttpPrefetchOption.HttpPrefetchOptionData data) {
            try {
                return cache.get(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public static synchronized void put(HttpPrefetchOption.HttpPrefetchOptionData data, Object response) {
            try {
                cache.put(data, response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores each url's page data and its store time as two entries under derived keys, in one of
     * two caches chosen by useLocalFile.
     */
    public static class ShopPageDataCache {
        public static final String WEEX_SHOP_PAGE_DATA_URL = "https://alisitecdn.m.taobao.com/pagedata/shop/index";

        public static final String MINI_APP_SHOP_PAGE_DATA_URL = "https://alisitecdn.wapa.taobao.com/minidata/shop/index";

        public static final String MINI_APP_SHOP_PAGE_DATA_URL_2 = "https://alisitecdn.m.taobao.com/minidata/shop/index2";

        /**
         * Defaults to ten minutes and is replaced on every get or put by updateExpireTime.
         */
        private static long expireMillis = 10 * 60 * 1000L;

        private static IResourceCache networkCache = NetworkResourceCache.d("shop_page_data_local_cache");

        private static IResourceCache fileCache = FileResourceCache.f();

        private static void removeFromCache(String k, boolean useLocalFile) {
            IResourceCache cache = selectCache(useLocalFile);
            if (cache == null) {
                return;
            }
            cache.b(k);
        }

        /**
         * For url "U" the keys are "U_pageData" and "U_lastTime".
         */
        private static String buildPageDataKey(String url) {
            return url + "_pageData";
        }

        private static String buildLastTimeKey(String url) {
            return url + "_lastTime";
        }

        /**
         * Returns the data only if both entries exist and the stored time is younger than
         * expireMillis. A missing timestamp or an expired one removes both entries.
         */
        public static String getCachedPageData(String url, boolean useLocalFile) {
            updateExpireTime();

            IResourceCache cache = selectCache(useLocalFile);
            if (cache == null) {
                return null;
            }
            String lastTimeK = buildLastTimeKey(url);
            String dataK = buildPageDataKey(url);

            String dataV = cache.a(dataK);
            if (dataV == null) {
                return null;
            }
            String lastTimeV = cache.a(lastTimeK);
            if (lastTimeV == null) {
                removeFromCache(dataK, useLocalFile);
                removeFromCache(lastTimeK, useLocalFile);
                return null;
            }
            boolean hit = false;
            try {
                long updateTime = Long.parseLong(lastTimeV);
                long current = System.currentTimeMillis();
                // Example with the ten-minute default (600000 ms): stored 1000000 and now 1500000
                // differ by 500000, which is a hit; at now 1700000 the entry has expired.
                hit = current - updateTime < expireMillis;
                if (!hit) {
                    removeFromCache(dataK, useLocalFile);
                    removeFromCache(lastTimeK, useLocalFile);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (hit) {
                return dataV;
            }
            return null;
        }

        private static IResourceCache selectCache(boolean useLocalFile) {
            return useLocalFile ? fileCache : networkCache;
        }

        public static void putPageData(String url, String data, boolean useLocalFile) {
            updateExpireTime();
            IResourceCache cache = selectCache(useLocalFile);
            if (cache == null) {
                return;
            }
            String lastTimeK = buildLastTimeKey(url);
            String dataK = buildPageDataKey(url);
            try {
                // The time is written before the data, and both overwrite whatever was stored for
                // the url before.
                cache.c(lastTimeK, Long.toString(System.currentTimeMillis()));
                cache.c(dataK, data);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private static void updateExpireTime() {
            // The value from TBShopOrangeController.w() is turned from minutes into milliseconds;
            // 5 gives 300000.
            expireMillis = TBShopOrangeController.w() * 60 * 1000;

        }
    }

}
