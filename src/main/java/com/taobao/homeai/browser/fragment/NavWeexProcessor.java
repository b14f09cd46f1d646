package com.taobao.homeai.browser.fragment;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Decides whether a page URL opens as a Weex page, and which Weex bundle it loads. A page is a
 * Weex page when its URL carries "wh_weex=true" or names its bundle in "_wx_tpl"; the bundle is
 * the "_wx_tpl" URL, or the page URL itself. Each bundle remembers the page URL it was made for.
 */
public class NavWeexProcessor {
    static final String KEY_WH_WEEX = "wh_weex";
    static final String KEY_WX_TPL = "_wx_tpl";

    private static final Map<String, String> sOriginalUrls = new ConcurrentHashMap<>();

    public static boolean isWeexUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Uri uri = Uri.parse(url);
            return uri.isHierarchical() && ("true".equals(uri.getQueryParameter(KEY_WH_WEEX))
                    || !TextUtils.isEmpty(uri.getQueryParameter(KEY_WX_TPL)));
        } catch (Exception e) {
            return false;
        }
    }

    /** The bundle URL of the Weex page url. */
    public static String getBundleUrl(String url) {
        String bundleUrl = url;
        try {
            String tpl = Uri.parse(url).getQueryParameter(KEY_WX_TPL);
            if (!TextUtils.isEmpty(tpl)) {
                bundleUrl = tpl;
            }
        } catch (Exception e) {
            // an opaque URL is its own bundle
        }
        sOriginalUrls.put(bundleUrl, url);
        return bundleUrl;
    }

    /** The page URL that bundleUrl was made for; a bundle no page asked for is its own page. */
    public static String getOriginalUrl(String bundleUrl) {
        if (bundleUrl == null) {
            return null;
        }
        String original = sOriginalUrls.get(bundleUrl);
        return original != null ? original : bundleUrl;
    }
}
