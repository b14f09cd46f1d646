/*
 * Loads and caches product-description models for a SKU panel, picking one of two remote request
 * forms from the item JSON. setItemData or updateItemData must run first: it fills the parameter
 * maps and derives currentHash, the key under which results are cached. requestDesc answers from
 * the cache, or starts a request and queues the listener. Network callbacks parse on a new thread,
 * store the result and post a main-thread drain of the queue. When new item data yields a
 * different hash, listeners waiting on the old hash are drained at once with whatever that hash
 * has cached.
 */
package com.taobao.android.sku.desc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.AliConfigInterface;
import com.taobao.android.AliConfigServiceFetcher;
import com.taobao.android.sku.desc.data.DescDataParser;
import com.taobao.android.sku.desc.data.Model;
import com.taobao.android.sku.network.SkuDescV6RequestParams;
import com.taobao.android.sku.network.SkuDescV7RequestParams;
import com.taobao.android.sku.network.SkuRequestClient;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.concurrent.ConcurrentHashMap;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class DetailDescManager {
    /**
     * Cache key for the current item data; it stays 0 until item data is set, and is 0 again when
     * neither parameter source is present.
     */
    private volatile int currentHash;
    /**
     * Bound to the main looper, so every posted dispatch runs listener callbacks on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private boolean configEnabled = true; //是否根据配置和数据决定desc是否可用
    private boolean descAvailable = true; //desc是否可用，初始为true
    private JSONObject itemData;
    /**
     * Keyed by the hash of the serialized request parameters, so items with identical parameters
     * share one entry; nothing here ever removes an entry.
     */
    private Map<Integer, DescInfo> descCache = new ConcurrentHashMap<>();
    /**
     * Refilled on every item-data update and read by requestV7Desc when it builds the request.
     */
    private Map<String, String> moduleParams = new HashMap<>();
    /**
     * Holds id, type and f from the description URL; refilled on every item-data update and read
     * by requestV6Desc.
     */
    private Map<String, String> requestParams = new HashMap<>();
    /**
     * Listeners waiting for an in-flight request; dispatchListeners drains every queued listener
     * at once, whichever request each one was waiting on.
     */
    private Queue<DescLoadListener> listeners = new ArrayDeque<>();

    public DetailDescManager(Context context) {
        // With config gating off, descAvailable stays true and neither the remote switch nor the
        // feature flag is consulted.
        this(context, false);
    }

    public DetailDescManager(Context context, boolean configEnabled) {
        this.context = context;
        this.configEnabled = configEnabled;
        if (configEnabled) {
            // The remote switch is read only here, once per manager.
            descAvailable = isShowDescImagesEnabled();
        }
    }

    private String getItemId() {
        if (itemData != null) {
            JSONObject itemObject = itemData.getJSONObject("item");
            if (itemObject != null) {
                return itemObject.getString("itemId");
            }
        }
        return null;
    }

    private String extractQueryParam(String source, String param) {
        try {
            // For source "id=42&type=1&f=a" and param "type", group 1 is "1"; a param holding
            // regex metacharacters can make compile throw, which is caught below.
            Matcher matcher = Pattern.compile(param + "=([^&]*)(&|$)").matcher(source);
            if (matcher.find()) {
                String descId = matcher.group(1);
                if (!TextUtils.isEmpty(descId)) {
                    return descId;
                }
            }
        } catch (Throwable e) {
            //ignore
        }
        // Both a missing and an empty value come back as an empty string, so the request maps
        // always get non-null values.
        return "";
    }

    private void updateCurrentHash() {
        // Both hashes are computed on every call so that both parameter maps are refreshed, even
        // though only one hash is kept.
        int paramHash = computeModuleParamsHash();
        int wdescHash = computeDescUrlHash();
        // 优先使用modular，若为空则使用wdesc
        if (paramHash != 0) {
            currentHash = paramHash;
        } else {
            currentHash = wdescHash;
        }
    }

    private int computeDescUrlHash() {
        // Cleared first so that values from a previous item cannot survive when the new item has
        // no URL.
        requestParams.clear();
        boolean ret = false;
        if (itemData != null) {
            JSONObject itemObject = itemData.getJSONObject("item");
            if (itemObject != null) {
                String descUrl = itemObject.getString("taobaoDescUrl");
                if (!TextUtils.isEmpty(descUrl)) {
                    String id = extractQueryParam(descUrl, "id");
                    String type = extractQueryParam(descUrl, "type");
                    String f = extractQueryParam(descUrl, "f");
                    requestParams.put("id", id);
                    requestParams.put("type", type);
                    requestParams.put("f", f);
                    ret = true;
                }
            }
        }
        // A hash of 0 signals that there is no description URL.
        return ret ? JSON.toJSONString(requestParams).hashCode() : 0;
    }

    private int computeModuleParamsHash() {
        moduleParams.clear();
        boolean ret = false;
        if (itemData != null) {
            JSONObject itemObject = itemData.getJSONObject("item");
            if (itemObject != null) {
                JSONObject moduleDescParams = itemObject.getJSONObject("moduleDescParams");
                if (moduleDescParams != null && !moduleDescParams.isEmpty()) {
                    for (Map.Entry<String, Object> rawEntry : moduleDescParams.entrySet()) {
                        moduleParams.put(rawEntry.getKey(), String.valueOf(rawEntry.getValue()));
                    }
                    ret = true;
                }
            }
            // shopId is added even when moduleDescParams is absent, but the hash then stays 0
            // because ret is still false.
            JSONObject sellerJson = itemData.getJSONObject("seller");
            if (sellerJson != null) {
                String shopId = sellerJson.getString("shopId");
                if (!TextUtils.isEmpty(shopId)) {
                    moduleParams.put("shopId", shopId);
                }
            }
        }
        return ret ? JSON.toJSONString(moduleParams).hashCode() : 0;
    }

    private boolean isShowDescImagesEnabled() {
        AliConfigInterface adapter = AliConfigServiceFetcher.getConfigService();
        if (adapter == null) {
            // With no config service the switch counts as off, which disables descriptions when
            // configEnabled is set.
            return false;
        }
        String config = adapter.getConfig("android_detail", "sku_show_desc_images", "true");
        // The default is "true" when the key is unset; parseBoolean treats any value other than a
        // case-insensitive "true" as false.
        return Boolean.parseBoolean(config);
    }

    private boolean isOpenSkuDescImages() {
        if (itemData != null) {
            JSONObject feature = itemData.getJSONObject("feature");
            if (feature != null) {
                // A feature object that lacks the key yields false, while a missing feature object
                // yields true below.
                return feature.getBooleanValue("openSkuDescImages");
            }
        }
        return true;
    }

    private boolean hasTaobaoDescUrl() {
        if (itemData != null) {
            JSONObject itemObj = itemData.getJSONObject("item");
            if (itemObj != null) {
                String descUrl = itemObj.getString("taobaoDescUrl");
                return !TextUtils.isEmpty(descUrl);
            }
        }
        return false;
    }

    private boolean hasModuleDescParams() {
        if (itemData != null) {
            JSONObject itemObj = itemData.getJSONObject("item");
            if (itemObj != null) {
                JSONObject moduleDescParams = itemObj.getJSONObject("moduleDescParams");
                return moduleDescParams != null && !moduleDescParams.isEmpty();
            }
        }
        return false;
    }

    /**
     * 数据变化后，用旧的hash通知队列中等待的监听器
     */
    private void notifyDescLoaded(int descHashCode) {
        dispatchListeners(descHashCode);
    }

    /**
     * Synchronized so that concurrent drains do not interleave; each listener receives the cache
     * entry for the given hash, which may be null.
     */
    private synchronized void dispatchListeners(int descHashCode) {
        DescLoadListener listener;
        while ((listener = listeners.peek()) != null) {
            listener = listeners.poll();
            if (listener != null) {
                listener.onDescLoaded(descCache.get(descHashCode));
            }
        }
    }

    private void onV6RequestFailed() {
    }

    private void onV7RequestFailed() {
    }

    private void postDispatch(final int descHash) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                dispatchListeners(descHash);
            }
        });
    }

    private boolean requestV6Desc(final int currentHashCode, final String itemId) {
        // On a cache hit, queued listeners are flushed synchronously on the caller's thread and no
        // request is sent.
        DescInfo cache = descCache.get(currentHashCode);
        if (cache != null) {
            dispatchListeners(currentHashCode);
            return true;
        }
        SkuDescV6RequestParams v6RequestParams = new SkuDescV6RequestParams(requestParams.get("id"), requestParams.get("type"), requestParams.get("f"));
        SkuRequestClient client = new SkuRequestClient(context, v6RequestParams);
        client.setRequestListener(new IRemoteBaseListener() {
            // Failures do not cache. Queued listeners are dispatched with whatever is cached
            // under this hash, which is null.
            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {
                onV6RequestFailed();
                postDispatch(currentHashCode);
            }

            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                // Parsing runs off the main thread; the result is stored under the hash captured
                // when the request started, not under the current one.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            List<Model> models = DescDataParser.parseV6Response(mtopResponse);
                            String messageSuffix;
                            if (models == null || models.isEmpty()) {
                                messageSuffix = "v6 error, models is empty for itemId: " + itemId;
                            } else {
                                messageSuffix = "v6 no error, models has content";
                            }
                            // Null or empty model lists are cached as well, so later requests for
                            // this hash do not refetch.
                            descCache.put(currentHashCode, new DescInfo(models, messageSuffix));
                            postDispatch(currentHashCode);
                        } catch (Throwable ignore) {
                            // A parse failure caches nothing, so listeners get the null or earlier
                            // entry for this hash.
                            postDispatch(currentHashCode);
                        }
                    }
                });
                thread.start();
            }

            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                // Handled the same way as onError: nothing is cached and the queue is drained on
                // the main thread.
                onV6RequestFailed();
                postDispatch(currentHashCode);
            }
        });
        // The dispatch is posted rather than run inline, so when requestDesc runs on the main
        // thread, the listener it queues right after this call still receives it.
        boolean ret = client.execute();
        if (!ret) {
            Toast.makeText(context, "mtop 初始化异常 !", Toast.LENGTH_LONG).show();
            postDispatch(currentHashCode);
        }
        return ret;
    }

    /**
     * Mirrors requestV6Desc, but builds the request from moduleParams and parses with
     * parseV7Response.
     */
    private boolean requestV7Desc(final int currentHashCode, final String itemId) {
        DescInfo cache = descCache.get(currentHashCode);
        if (cache != null) {
            dispatchListeners(currentHashCode);
            return true;
        }
        // shopId is passed on its own and also stays inside the full map.
        SkuDescV7RequestParams v7RequestParams = new SkuDescV7RequestParams(moduleParams.get("shopId"), moduleParams);
        SkuRequestClient client = new SkuRequestClient(context, v7RequestParams);
        client.setRequestListener(new IRemoteBaseListener() {
            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {
                onV7RequestFailed();
                postDispatch(currentHashCode);
            }

            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            List<Model> models = DescDataParser.parseV7Response(mtopResponse);
                            String messageSuffix;
                            if (models == null || models.isEmpty()) {
                                messageSuffix = "error, models is empty for itemId: " + itemId;
                            } else {
                                messageSuffix = "no error, models has content";
                            }
                            descCache.put(currentHashCode, new DescInfo(models, messageSuffix));
                            postDispatch(currentHashCode);
                        } catch (Throwable ignore) {
                            postDispatch(currentHashCode);
                        }
                    }
                });
                thread.start();
            }

            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                onV7RequestFailed();
                postDispatch(currentHashCode);
            }
        });
        boolean ret = client.execute();
        if (!ret) {
            Toast.makeText(context, "mtop 初始化异常 !", Toast.LENGTH_LONG).show();
            postDispatch(currentHashCode);
        }
        return ret;
    }

    /**
     * Queued listeners are dropped without a callback; in-flight requests still fill the cache.
     */
    public void clearListeners(){
        listeners.clear();
    }

    /**
     * The listener is either called synchronously with a cached entry or null, or queued until the
     * request's dispatch; a null listener only triggers loading.
     */
    public void requestDesc(DescLoadListener listener) {
        if (!descAvailable) {
            if (listener != null) {
                listener.onDescLoaded(null);
            }
            return;
        }
        // If item data was never set this looks up key 0, and the checks below then find no source
        // and return null.
        DescInfo info = descCache.get(currentHash);
        //没有缓存则尝试加载
        if (info == null) {
            // Module parameters take precedence over the description URL, matching
            // updateCurrentHash.
            if (hasModuleDescParams()) {
                requestV7Desc(currentHash, getItemId());
                //把监听器放入队列
                if (listener != null) {
                    listeners.offer(listener);
                }
            } else if (hasTaobaoDescUrl()) {
                requestV6Desc(currentHash, getItemId());
                //把监听器放入队列
                if (listener != null) {
                    listeners.offer(listener);
                }
            } else {
                if (listener != null) {
                    listener.onDescLoaded(null);
                }
            }
        } else {
            if (listener != null) {
                listener.onDescLoaded(info);
            }
        }
    }

    /**
     * This runs before requestDesc, because it builds the parameter maps and the cache key that
     * the request uses.
     */
    public void setItemData(JSONObject itemData) {
        this.itemData = itemData;
        int temp = this.currentHash;
        updateCurrentHash();

        // Listeners queued for the old hash are released with that hash's entry, often null while
        // its request is still in flight; that response is later cached under the old hash.
        if (temp != currentHash) {
            notifyDescLoaded(temp);
        }

        if (configEnabled) {
            // The non-short-circuit & still evaluates both sides; once descAvailable turns false
            // it stays false for this manager.
            descAvailable = descAvailable & isOpenSkuDescImages();
        }
    }

    /**
     * Performs the same steps as setItemData, including flushing listeners when the hash changes.
     */
    public void updateItemData(JSONObject itemData) {
        this.itemData = itemData;
        int temp = this.currentHash;
        updateCurrentHash();
        if (temp != currentHash) {
            notifyDescLoaded(temp);
        }
        if (configEnabled) {
            descAvailable = descAvailable & isOpenSkuDescImages();
        }
    }

    /**
     * Receives null when descriptions are disabled, when there is no source, or when a request
     * failed; posted dispatches arrive on the main thread.
     */
    public interface DescLoadListener {
        void onDescLoaded(DescInfo descInfo);
    }

    /**
     * Only the model list is kept, and it may be null or empty when the response parsed to
     * nothing.
     */
    public static class DescInfo {
        public List<Model> models;

        public DescInfo(List<Model> models, String message) {
            this.models = models;
        }
    }
}
