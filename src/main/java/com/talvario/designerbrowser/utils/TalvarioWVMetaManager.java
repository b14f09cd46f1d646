/*
 * Holds one shared set of page meta values read from a WindVane web view and answers typed lookups
 * on it. initMetaInfo runs one script in the page for the WV keys followed by the Talvario keys,
 * parses the returned JSON and then fires the optional callback. The getMetaValue overloads read
 * from that object and try a mapped WV key when a Talvario key is absent. The single instance is
 * shared, so each successful initMetaInfo replaces the data every caller sees, and clear resets
 * it.
 */
package com.talvario.designerbrowser.utils;

import android.taobao.windvane.webview.IWVWebView;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvario.designerbrowser.TalvarioBrowserContants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TalvarioWVMetaManager {

    /**
     * Null until a script result parses and again after clear; while it is null, every lookup
     * returns null or the caller's default.
     */
    private JSONObject metaDataObject = null;

    /**
     * Maps each Talvario key to its WV equivalent. It is consulted only when the Talvario key
     * itself is absent from the page data.
     */
    private final static Map<String, String> TALVARIO_FALLBACK_KEYS = new HashMap<>();

    static {
        TALVARIO_FALLBACK_KEYS.put("Talvario.Meta.Nav.HideNavBar", WVMetaConstants.META_KEY_HIDE_NAV_BAR);
        TALVARIO_FALLBACK_KEYS.put("Talvario.Meta.DisableRefresh", WVMetaConstants.META_KEY_REFRESH_DISABLED);
        TALVARIO_FALLBACK_KEYS.put("Talvario.Meta.Share.Disabled", WVMetaConstants.META_KEY_SHARE_DISABLED);
        TALVARIO_FALLBACK_KEYS.put("Talvario.Meta.Share.Title", WVMetaConstants.META_KEY_SHARE_TITLE);
        TALVARIO_FALLBACK_KEYS.put("Talvario.Meta.Share.Image", WVMetaConstants.META_KEY_SHARE_IMAGE);
        TALVARIO_FALLBACK_KEYS.put("Talvario.Meta.Share.Text", WVMetaConstants.META_KEY_SHARE_TEXT);
        TALVARIO_FALLBACK_KEYS.put("Talvario.Meta.Share.Url", WVMetaConstants.META_KEY_SHARE_URL);
    }

    /**
     * The instance is built on first use, when the JVM initializes InstanceHolder.
     */
    public static TalvarioWVMetaManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        static final TalvarioWVMetaManager INSTANCE = new TalvarioWVMetaManager();
    }

    private TalvarioWVMetaManager() {
    }

    public void clear() {
        metaDataObject = null;
    }

    @Nullable
    public JSONObject getMetaData() {
        return metaDataObject;
    }

    /**
     * A key present in the data wins even if its value is null; only an absent key triggers the
     * fallback. For example, with no Talvario.Meta.Share.Title but WV.Meta.Share.Title set to
     * "Sale", the lookup returns "Sale". The recursion stops after one step because no WV key is
     * itself a key of the fallback map.
     */
    @Nullable
    public String getMetaValue(String key) {
        if (metaDataObject != null) {
            if (metaDataObject.containsKey(key)) {
                return metaDataObject.getString(key);
            } else {
                if (TALVARIO_FALLBACK_KEYS.containsKey(key)) {
                    String fallbackKey = TALVARIO_FALLBACK_KEYS.get(key);
                    if (!TextUtils.isEmpty(fallbackKey)) {
                        return getMetaValue(fallbackKey);
                    }
                }
            }
        }
        return null;
    }

    public boolean getMetaValue(String key, boolean defaultValue) {
        if (metaDataObject != null) {
            if (metaDataObject.containsKey(key)) {
                // A present key whose value reads as null returns the default rather than trying
                // the fallback key.
                Boolean result = metaDataObject.getBoolean(key);
                if (result != null) {
                    return result;
                }
            } else {
                if (TALVARIO_FALLBACK_KEYS.containsKey(key)) {
                    String fallbackKey = TALVARIO_FALLBACK_KEYS.get(key);
                    if (!TextUtils.isEmpty(fallbackKey)) {
                        return getMetaValue(fallbackKey, defaultValue);
                    }
                }
            }
        }
        return defaultValue;
    }

    public int getMetaValue(String key, int defaultValue) {
        if (metaDataObject != null) {
            if (metaDataObject.containsKey(key)) {
                // As in the boolean overload, a present key with a null value yields defaultValue,
                // and the fallback is tried only when the key is absent.
                Integer result = metaDataObject.getInteger(key);
                if (result != null) {
                    return result;
                }
            } else {
                if (TALVARIO_FALLBACK_KEYS.containsKey(key)) {
                    String fallbackKey = TALVARIO_FALLBACK_KEYS.get(key);
                    if (!TextUtils.isEmpty(fallbackKey)) {
                        return getMetaValue(fallbackKey, defaultValue);
                    }
                }
            }
        }
        return defaultValue;
    }

    public void initMetaInfo(IWVWebView webView, @Nullable final OnMetaCallback callback) {

        List<String> metaKeys = new ArrayList<>();
        metaKeys.addAll(Arrays.asList(WVMetaConstants.WV_META_KEYS));
        // WV keys come first, then the Talvario keys, all fetched in one script.
        metaKeys.addAll(Arrays.asList(TalvarioBrowserContants.TALVARIO_META_KEYS));

        String[] keys = new String[metaKeys.size()];
        metaKeys.toArray(keys);

        // With no keys, the old data is dropped and the callback fires at once without running any
        // script.
        if (keys.length == 0) {
            clear();
            if (callback != null) {
                callback.onCallback();
            }
            return;
        }

        String script = BrowserUtil.getMetaDataScript(keys);
        // The result arrives later through this callback, so reads made right after initMetaInfo
        // returns still see the previous data.
        webView.evaluateJavascript(script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                s = BrowserUtil.cleanJsResult(s);
                // An empty result or a parse failure leaves metaDataObject as it was and skips the
                // callback, so the callback fires only after a successful parse.
                if (!TextUtils.isEmpty(s)) {
                    try {
                        metaDataObject = JSON.parseObject(s);
                        if (callback != null) {
                            callback.onCallback();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public interface OnMetaCallback {

        void onCallback();
    }
}
