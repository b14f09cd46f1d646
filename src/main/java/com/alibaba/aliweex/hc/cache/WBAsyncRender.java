/*
 * Decides whether web page resources and async page data can be served early, acting both as a
 * WindVane custom cache handler and as a prefetch handler. For combo resource requests,
 * loadRequest passes three config-driven gates (a global switch, a Referer whitelist and a group
 * whitelist). It then returns a stream already held by PackageRepository, or returns null and
 * fills the cache in the background so later requests can hit it. For data prefetch, isSupported
 * and prefetchData go through WXAsyncRender. The shared mPrefetchRequests map de-duplicates
 * prefetches by a key built from the URL path plus wh_pid; completion, failure or a follow-up
 * serial task removes that key again.
 */
package com.alibaba.aliweex.hc.cache;

import android.content.Context;
import android.net.Uri;
import android.taobao.windvane.cache.WVCustomCacheHandler;
import android.text.TextUtils;

import com.alibaba.aliweex.AliWeex;
import com.alibaba.aliweex.IConfigAdapter;
import com.alibaba.aliweex.plugin.WorkFlow;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weaver.prefetch.PrefetchDataCallback;
import com.taobao.weaver.prefetch.PrefetchDataResponse;
import com.taobao.weaver.prefetch.PrefetchHandler;
import com.taobao.weaver.prefetch.PrefetchType;
import com.taobao.weaver.prefetch.WMLPrefetchDecision;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class WBAsyncRender implements WVCustomCacheHandler, PrefetchHandler {

    /**
     * Maps a prefetch key from getPrefetchKey to true while a prefetch for it counts as pending.
     * Every read and write synchronizes on the map itself, because callbacks and WorkFlow tasks
     * also touch it.
     */
    private HashMap<String, Boolean> mPrefetchRequests = new HashMap<>();

    /**
     * Returns a stream only when all gates pass and the combo is already cached. In every other
     * case it returns null, so the request goes ahead without this handler.
     */
    @Override
    public InputStream loadRequest(final String[] unCachedList, String originalUrl,
                                   Map<String, String> responseHeaders, Map<String, String> requestHeaders) {
        if(!enableH5ResCache()) {
            return null;
        }

        if (!enableResRefererIntercept(requestHeaders)) {
            return null;
        }

        // A null or empty list of uncached items skips all interception and falls through to the
        // final null.
        if (unCachedList != null && unCachedList.length > 0) {
            if (!enableResIntercept(originalUrl)) {
                return null;
            }
            if (!originalUrl.startsWith("http://")) {
                originalUrl = Uri.parse(originalUrl).buildUpon().scheme("http").toString();
            }

            String HOST_SPLITTER = "??";
            int hostIndex = originalUrl.indexOf(HOST_SPLITTER);
            final String group = originalUrl.substring(0, hostIndex);
            final String comboMd5 = Package.getMD5CacheKey(originalUrl);
            // A cache hit is returned straight away and no background work is started.
            InputStream packageRes = PackageRepository.getInstance().getComboRes(comboMd5, unCachedList, group);
            if (packageRes != null) {
                return packageRes;
            }

            // On a miss, the current request still gets null. The chained actions below run later:
            // the first builds one Package.Item for the whole combo and fetches it, and its result
            // is passed as input to the second, which caches it.
            final Vector<Package.Info> pkgDepInfos = new Vector<Package.Info>();
            WorkFlow.Work.make().runOnSerialTask(3000).next(new WorkFlow.Action<Void, ArrayList<Package.Item>>() {
                @Override
                public ArrayList<Package.Item> call(Void input) {
                    for (int i = 0; i < unCachedList.length; i++) {
                        String resUrl = unCachedList[i];
                        Package.Info itemInfo = new Package.Info();
                        itemInfo.relpath = resUrl;
                        itemInfo.path = group + resUrl;
                        pkgDepInfos.add(itemInfo);
                    }
                    ArrayList<Package.Item> pkgItems = new ArrayList<Package.Item>();
                    Package.Item pkgItem = new Package.Item();
                    pkgItem.comboInfo.comboMd5 = comboMd5;
                    pkgItem.depInfos = pkgDepInfos;
                    pkgItem.group = group;
                    pkgItems.add(pkgItem);
                    return PackageRepository.getInstance().getPackages(pkgItems);
                }
            }).next(new WorkFlow.Action<ArrayList<Package.Item>, Void>() {
                @Override
                public Void call(ArrayList<Package.Item> items) {
                    // Stores the fetched packages so a later loadRequest for the same combo can be
                    // answered by getComboRes.
                    PackageCache.getInstance().cacheResource(items);
                    return null;
                }
            }).flow();
        }
        return null;
    }

    /**
     * Returns SUPPORTED only if WXAsyncRender allows async data for the URL and no identical
     * prefetch is pending. checkExistRequest also registers the key, so a second call for the same
     * page while the key is held reports NOT_SUPPORTED.
     */
    @Override
    public WMLPrefetchDecision isSupported(String url, Map<String, Object> params) {
        WMLPrefetchDecision decision = new WMLPrefetchDecision();
        decision.status = PrefetchType.NOT_SUPPORTED;
        if (WXAsyncRender.getInstance().enableRequestAsyncData(url, true)) {
            boolean existRequest = checkExistRequest(url);
            if (!existRequest) {
                // When present, wh_pid is passed on as the decision's external key.
                String key = Uri.parse(url).getQueryParameter("wh_pid");
                if (!TextUtils.isEmpty(key)) {
                    decision.externalKey = key;
                }
                decision.status = PrefetchType.SUPPORTED;
            }
        }
        return decision;
    }

    /**
     * Always returns the URL unchanged; the data arrives only through the callback. If there is no
     * application or context, the request is not made and the callback is never called.
     */
    @Override
    public String prefetchData(final String url, Map<String, Object> params,
                               final PrefetchDataCallback prefetchDataCallback) {
        if(AliWeex.getInstance().getApplication() != null) {
            Context context = AliWeex.getInstance().getContext();
            if (context != null) {
                String userAgent = (String) params.get("userAgent");
                WXAsyncRender.getInstance().requestAsyncData(context, true, url, userAgent,
                        new WXAsyncRender.IAsyncDataSuccessListener() {
                            @Override
                            protected void onSuccess(Object data) {
                                super.onSuccess(data);
                                // A JSONObject result first triggers resource precaching from its
                                // seedComboUris, then completes with maxAge 0. Any other type is
                                // reported as error -199.
                                if (data instanceof JSONObject) {
                                    cacheResource(url, (JSONObject) data);
                                    PrefetchDataResponse response = new PrefetchDataResponse();
                                    response.data = (JSONObject) data;
                                    response.maxAge = 0;
                                    prefetchDataCallback.onComplete(response);
                                } else {
                                    prefetchDataCallback.onError("-199", "callback data format error");
                                }
                                // Releases the de-duplication key so a later prefetch of the same
                                // page is allowed. The failure path below does the same.
                                if (enablePreprefetch(url)) {
                                    String prefetchKey = getPrefetchKey(url);
                                    if (!TextUtils.isEmpty(prefetchKey)) {
                                        synchronized (mPrefetchRequests) {
                                            mPrefetchRequests.remove(prefetchKey);
                                        }
                                    }
                                }
                            }
                        }, new WXAsyncRender.IAsyncDataFailListener() {
                            @Override
                            protected void onFail(Object data) {
                                super.onFail(data);
                                // Request failures are reported to the caller as error -198.
                                prefetchDataCallback.onError("-198", "request data error");
                                if (enablePreprefetch(url)) {
                                    String prefetchKey = getPrefetchKey(url);
                                    if (!TextUtils.isEmpty(prefetchKey)) {
                                        synchronized (mPrefetchRequests) {
                                            mPrefetchRequests.remove(prefetchKey);
                                        }
                                    }
                                }
                            }
                        });
            }
        }
        return url;
    }

    /**
     * Hands the seedComboUris array to AssembleManager only when precaching is enabled for this
     * URL. Any exception is printed and swallowed, so the prefetch callback that follows still
     * runs.
     */
    private void cacheResource(String url, JSONObject data) {
        try {
            Uri uri = Uri.parse(url);
            if (uri != null && uri.isHierarchical() && enablePreCacheResource(uri)) {
                JSONArray array = data.getJSONArray("seedComboUris");
                if (array != null && array.size() > 0) {
                    AssembleManager.getInstance().processResourceWithPrefetchData(url, array);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The URL flag wh_prerescache wins. Otherwise the config value prerescache_h5_enable must be
     * exactly "true"; with no config adapter the result is false.
     */
    private boolean enablePreCacheResource(Uri uri) {
        boolean result = false;
        boolean isPreprefetch = uri.getBooleanQueryParameter("wh_prerescache", false);
        if (isPreprefetch) {
            result = true;
        } else {
            IConfigAdapter configAdapter = AliWeex.getInstance().getConfigAdapter();
            if (configAdapter != null) {
                String enable = configAdapter.getConfig("weex_async", "prerescache_h5_enable", "false");
                result = "true".equals(enable);
            }
        }
        return result;
    }

    private boolean enablePreprefetch(String url) {
        boolean enablePreprefetch = false;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            enablePreprefetch = enablePreprefetch(uri);
        }
        return enablePreprefetch;
    }

    /**
     * Same rule as enablePreCacheResource, but with the URL flag wh_preprefetch and the config key
     * preprefetch_h5_enable.
     */
    public boolean enablePreprefetch(Uri uri) {
        boolean result = false;
        boolean isPreprefetch = uri.getBooleanQueryParameter("wh_preprefetch", false);
        if (isPreprefetch) {
            result = true;
        } else {
            IConfigAdapter configAdapter = AliWeex.getInstance().getConfigAdapter();
            if (configAdapter != null) {
                String enable = configAdapter.getConfig("weex_async", "preprefetch_h5_enable", "false");
                result = "true".equals(enable);
            }
        }
        return result;
    }

    /**
     * Does nothing and returns false unless preprefetch is enabled and a key can be built. The
     * check and the put sit in one synchronized block, so two callers cannot both see false for
     * the same key.
     */
    private boolean checkExistRequest(String url) {
        boolean existRequest = false;
        if (enablePreprefetch(url)) {
            final String prefetchKey = getPrefetchKey(url);
            if (!TextUtils.isEmpty(prefetchKey)) {
                synchronized (mPrefetchRequests) {
                    existRequest = (mPrefetchRequests.get(prefetchKey) != null && mPrefetchRequests.get(prefetchKey) == true);
                    if (!existRequest) {
                        mPrefetchRequests.put(prefetchKey, true);
                    }
                }
                if (!existRequest) {
                    // Schedules removal of the key as a serial task, so the key is also released
                    // if no callback ever arrives.
                    WorkFlow.Work.make().runOnSerialTask(3000).next(new WorkFlow.Action<Void, Void>() {
                        @Override
                        public Void call(Void aVoid) {
                            synchronized (mPrefetchRequests) {
                                mPrefetchRequests.remove(prefetchKey);
                            }
                            return null;
                        }
                    }).flow();
                }
            }
        }
        return existRequest;
    }

    private String getPrefetchKey(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                String pid = uri.getQueryParameter("wh_pid");
                Uri.Builder pnBuilder = uri.buildUpon().clearQuery().scheme("");
                if (!TextUtils.isEmpty(pid)) {
                    pnBuilder.appendPath(pid);
                }
                String s = pnBuilder.toString();
                if (s.startsWith("://")) {
                    s = s.substring(3);
                }
                return s;
            }
        }
        return null;
    }

    /**
     * resGroup is the full request URL. It matches if it contains any comma-separated entry of the
     * configured whitelist, and the first match wins.
     */
    private boolean enableResIntercept(String resGroup) {
        boolean result = false;
        IConfigAdapter configAdapter = AliWeex.getInstance().getConfigAdapter();
        if (configAdapter != null) {
            String[] group = configAdapter.getConfig("weex_async", "h5_res_group_white_list2",
                    "/??mui/,/??pmod/,/mui/,/pmod/,/zebra-pages/").split(",");
            for (String g : group) {
                if (resGroup.contains(g)) {
                    return true;
                }
            }
        }
        return result;
    }

    /**
     * The switch is on only when h5_cache_enable2 is exactly "true".
     */
    private boolean enableH5ResCache() {
        boolean result = false;
        IConfigAdapter configAdapter = AliWeex.getInstance().getConfigAdapter();
        if (configAdapter != null) {
            String cacheEnable = configAdapter.getConfig("weex_async", "h5_cache_enable2", "false");
            result = "true".equals(cacheEnable);
        }
        return result;
    }

    /**
     * Builds host plus path from the Referer header and checks whether it contains any whitelist
     * entry. A missing header or a missing config adapter gives false.
     */
    private boolean enableResRefererIntercept(Map<String, String> requestHeaders) {
        boolean result = false;
        if(requestHeaders != null) {
            String referer = requestHeaders.get("Referer");
            if(!TextUtils.isEmpty(referer)) {
                Uri refererUri = Uri.parse(referer);
                if(refererUri != null) {
                    String refererUrl = refererUri.getHost() + refererUri.getPath();
                    if(!TextUtils.isEmpty(refererUrl)) {
                        IConfigAdapter configAdapter = AliWeex.getInstance().getConfigAdapter();
                        if (configAdapter != null) {
                            String[] group = configAdapter.getConfig("weex_async", "h5_res_referer_white_list",
                                    "pages.tmall.com/wow/a/act").split(",");
                            for (String g : group) {
                                if (refererUrl.contains(g)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }
}
