/*
 * Decides whether a URL is an item-detail page and reads an item id from its query string, using
 * two string lists: URL fragments and query-parameter names. The single instance loads both lists
 * from shared preferences, with built-in JSON defaults as the fallback. It then replaces them
 * whenever the remote config namespace changes. Each accepted update is written back to
 * preferences, so later launches start from the latest lists.
 */
package com.talvario.designerbrowser.itemdetail;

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

public class ItemDetailManager {
    private final static String TAG = "ItemDetailManager";
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile ItemDetailManager mInstance;

    private final static String NAMESPACE_ITEMDETAIL_URLS = "talvario_itemdetail_config";
    private final static String KEY_URLS = "urls";
    private static final String KEY_QUERYPARAMS = "queryParams";
    private static final String DEFAULT_URLS = "['h5.m.taobao.com/awp/core/detail.htm', 'detail.m.tmall.com/item.htm', 'item.taobao.com/item.htm', 'main.m.taobao.com/detail/index.html', 'detail.m.tmall.com/templatesNew/index']";
    private static final String DEFAULT_QUERYPARAMS = "['id']";
    private final static String KEY_SP_ITEMDETAIL_FILE = "item_detail";
    private final static String KEY_SP_URLS = "urls";
    private final static String KEY_SP_QUERYPARAMS = "params";


    /**
     * Not volatile, and init is not synchronized; after the first completed init, later calls
     * return at once.
     */
    private boolean mInited;
    /**
     * Updates assign a new list instead of changing this one, so a reader looping over the old
     * reference is not disturbed.
     */
    private volatile List<String> mUrlWhiteList = new ArrayList<>();
    private volatile List<String> mQueryParams = new ArrayList<>();


    /**
     * The listener is registered before the stored lists are loaded, so both steps run once,
     * inside getInstance.
     */
    private ItemDetailManager() {
        mInited = false;
        registerOrangeListener();
        init();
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

    public void init() {
        if (mInited) {
            return;
        }

        // If a stored value parses to an empty array, the matching list stays empty after these
        // updates.
        mUrlWhiteList.clear();
        mQueryParams.clear();
        updateUrls(SharePreferenceUtil.getString2(KEY_SP_ITEMDETAIL_FILE, KEY_SP_URLS, DEFAULT_URLS));
        updateQueryParams(SharePreferenceUtil.getString2(KEY_SP_ITEMDETAIL_FILE, KEY_SP_QUERYPARAMS, DEFAULT_QUERYPARAMS));
        mInited = true;
    }

    private void registerOrangeListener() {
        DesignerLog.info(TAG, "in ItemDetailManager registerOrangeListener");
        OrangeConfig.getInstance().registerListener(new String[]{NAMESPACE_ITEMDETAIL_URLS},
                new OConfigListener() {
                    @Override
                    public void onConfigUpdate(String namespace, Map<String, String> map) {
                        DesignerLog.info(TAG, "oranage config updated, namespace is: " + namespace);
                        if (NAMESPACE_ITEMDETAIL_URLS.equalsIgnoreCase(namespace)) {
                            DesignerLog.info(TAG, "oranage config updated");
                            // The "data" entry must be a JSON object whose "urls" and
                            // "queryParams" fields hold JSON arrays of strings; each field is read
                            // as text and parsed again by the update methods.
                            String dataContent = OrangeConfig.getInstance().getConfig(NAMESPACE_ITEMDETAIL_URLS, "data", "");
                            if (!TextUtils.isEmpty(dataContent)) {
                                JSONObject jsonObject = JSON.parseObject(dataContent);
                                String newUrls = jsonObject.getString(KEY_URLS);
                                DesignerLog.info(TAG, "the new urls is: " + newUrls);
                                // A missing or empty field leaves that list and its stored copy
                                // unchanged.
                                if (!TextUtils.isEmpty(newUrls)) {
                                    updateUrls(newUrls);
                                }

                                String newQueryParam = jsonObject.getString(KEY_QUERYPARAMS);
                                DesignerLog.info(TAG, "the new queryParams is: " + newQueryParam);
                                if (!TextUtils.isEmpty(newQueryParam)) {
                                    updateQueryParams(newQueryParam);
                                }
                            }

                        }
                    }
                }, false);

    }

    private void updateUrls(String newUrls) {
        if (TextUtils.isEmpty(newUrls)) {
            return;
        }

        // An empty array keeps the current list and is not persisted. Each element must be a
        // JSON string, or the cast fails.
        JSONArray urlArray = JSON.parseArray(newUrls);
        if (urlArray.size() > 0) {
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < urlArray.size(); i++) {
                urls.add((String) urlArray.get(i));
            }
            mUrlWhiteList = urls;
            SharePreferenceUtil.putString(KEY_SP_ITEMDETAIL_FILE, KEY_SP_URLS, newUrls);
        }
    }

    private void updateQueryParams(String queryParams) {
        if (TextUtils.isEmpty(queryParams)) {
            return;
        }

        // As in updateUrls, an empty array keeps the list and is not persisted, and non-string
        // elements fail the cast.
        JSONArray queryArray = JSON.parseArray(queryParams);
        if (queryArray.size() > 0) {
            List<String> params = new ArrayList<>();
            for (int i = 0; i < queryArray.size(); i++) {
                params.add((String) queryArray.get(i));
            }
            mQueryParams = params;
            SharePreferenceUtil.putString(KEY_SP_ITEMDETAIL_FILE, KEY_SP_QUERYPARAMS, queryParams);
        }
    }

    /**
     * Returns false for null or empty input.
     */
    public boolean isItemDetailUrl(String url) {

        if (TextUtils.isEmpty(url)) {
            return false;
        }

        for (String itemDetailUrl : mUrlWhiteList) {
            if (url.contains(itemDetailUrl)) {
                return true;
            }
        }

        return false;
    }

    public String getItemId(String urlString) {
        if (TextUtils.isEmpty(urlString)) {
            return null;
        }

        Uri uri = Uri.parse(urlString);
        String id = null;
        // Names are tried in list order and the first non-empty value wins. With names ['id'] and
        // "x?id=42", the result is "42".
        for (String queryParam : mQueryParams) {
            id = uri.getQueryParameter(queryParam);
            if (!TextUtils.isEmpty(id)) {
                return id;
            }
        }

        // If nothing matched, this is null when the name list is empty; otherwise it is the last
        // name's value, which may be an empty string.
        return id;
    }

}
