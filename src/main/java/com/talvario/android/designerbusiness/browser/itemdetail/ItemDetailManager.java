/*
 * Keeps two lists driven by remote config: URL fragments that mark an item detail page, and query
 * parameter names that carry the item id. The singleton constructor registers an Orange config
 * listener and then loads both lists from shared preferences, with built-in defaults as the
 * fallback. Each later config update parses JSON arrays, swaps in new lists and stores the raw
 * JSON so the next load starts from it. isItemDetailUrl and getItemId only read the current lists.
 */
package com.talvario.android.designerbusiness.browser.itemdetail;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvario.log.DesignerLog;
import com.talvario.utils.SharePreferenceUtil;
import com.taobao.orange.OConfigListener;
import com.taobao.orange.OrangeConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 从订阅的url、query参数中获取商品详情id
 */
public class ItemDetailManager {

    /**
     * Double-checked locking needs this field volatile so other threads never see a partly built
     * instance.
     */
    private static volatile ItemDetailManager mInstance;
    /**
     * Updates replace the whole list reference rather than editing it, so a reader iterating an
     * old list is not disturbed by a swap.
     */
    private volatile List<String> urls = new ArrayList<>();
    private volatile List<String> queryParams = new ArrayList<>();

    /**
     * Set at the end of loadConfig; makes later loadConfig calls no-ops, so stored values are read
     * once per instance.
     */
    private boolean configLoaded = false;

    private ItemDetailManager() {
        registerOrangeListener();
        loadConfig();
    }

    public static ItemDetailManager getInstance() {
        if (mInstance == null) {
            synchronized (ItemDetailManager.class) {
                if (mInstance == null) {
                    mInstance = new ItemDetailManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 注册监听配置中心的回调
     */
    private void registerOrangeListener() {
        final String DETAIL_CONFIG_TAG = "ItemDetailManager";
        DesignerLog.error(DETAIL_CONFIG_TAG, "in ItemDetailManager registerOrangeListener");
        final String CONFIG_NAME = "talvario_itemdetail_config";
        OrangeConfig.getInstance().registerListener(new String[]{CONFIG_NAME},
                new OConfigListener() {
                    @Override
                    public void onConfigUpdate(String namespace, Map<String, String> map) {
                        DesignerLog.error(DETAIL_CONFIG_TAG, "oranage config updated, namespace is: " + namespace);
                        if (!CONFIG_NAME.equalsIgnoreCase(namespace)) {
                            return;
                        }
                        DesignerLog.error(DETAIL_CONFIG_TAG, "oranage config updated");
                        // The "data" value must be a JSON object whose optional "urls" and
                        // "queryParams" fields are each read as a string and parsed as a JSON
                        // array; an empty or missing field keeps the current list.
                        String data = OrangeConfig.getInstance().getConfig(CONFIG_NAME, "data", "");
                        if (!TextUtils.isEmpty(data)) {
                            JSONObject config = JSON.parseObject(data);
                            String urlStr = config.getString("urls");
                            DesignerLog.error(DETAIL_CONFIG_TAG, "the new urls is: " + urlStr);
                            if (!TextUtils.isEmpty(urlStr)) {
                                updateUrls(urlStr);
                            }
                            String paramStr = config.getString("queryParams");
                            DesignerLog.error(DETAIL_CONFIG_TAG, "the new queryParams is: " + paramStr);
                            if (!TextUtils.isEmpty(paramStr)) {
                                updateQueryParams(paramStr);
                            }
                        }
                    }
                }, false);
    }

    private void updateQueryParams(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }
        JSONArray params = JSON.parseArray(jsonStr);
        // An empty array leaves the in-memory list untouched and is not stored.
        if (params.size() > 0) {
            List<String> newParams = new ArrayList<>();
            for (int i = 0; i < params.size(); i++) {
                // Every element is cast to String. A non-string element throws ClassCastException
                // partway through, before the list is replaced.
                newParams.add((String) params.get(i));
            }
            queryParams = newParams;
            SharePreferenceUtil.putString("item_detail", "queryParams", jsonStr);
        }
    }

    private void updateUrls(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }
        // Same rules as updateQueryParams: an empty array is ignored and a non-string element
        // throws ClassCastException before the list is swapped.
        JSONArray tmpUrls = JSON.parseArray(jsonStr);
        if (tmpUrls.size() > 0) {
            List<String> newUrls = new ArrayList<>();
            for (int i = 0; i < tmpUrls.size(); i++) {
                newUrls.add((String) tmpUrls.get(i));
            }
            urls = newUrls;
            SharePreferenceUtil.putString("item_detail", "urls", jsonStr);
        }
    }

    public String getItemId(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String id = null;
        Uri uri = Uri.parse(url);
        for (String q : queryParams) {
            id = uri.getQueryParameter(q);
            if (!TextUtils.isEmpty(id)) {
                break;
            }
        }
        return id;
    }

    public void loadConfig() {
        if (configLoaded) {
            return;
        }
        // Clears in place before reloading, so if the stored JSON parses to an empty array the
        // list stays empty instead of keeping any defaults.
        urls.clear();
        queryParams.clear();

        // The defaults use single-quoted JSON, which fastjson parses, and are passed to getString2
        // as the fallback value.
        String defUrls = "['h5.m.taobao.com/awp/core/detail.htm', 'detail.m.tmall.com/item.htm', 'item.taobao.com/item.htm', 'main.m.taobao.com/detail/index.html', 'detail.m.tmall.com/templatesNew/index']";
        String urlStr = SharePreferenceUtil.getString2("item_detail", "urls", defUrls);
        updateUrls(urlStr);

        String defParams = "['id']";
        String paramStr = SharePreferenceUtil.getString2("item_detail", "queryParams", defParams);
        updateQueryParams(paramStr);
        configLoaded = true;
    }

    public boolean isItemDetailUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        for (String u : urls) {
            if (url.contains(u)) {
                return true;
            }
        }
        return false;
    }
}
