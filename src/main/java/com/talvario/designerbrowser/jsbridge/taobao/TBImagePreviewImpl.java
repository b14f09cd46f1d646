/*
 * Reads the page's image list, titles, start index and extra params, then passes them with the
 * plugin context to the registered feature's imageGallery. A bad or empty request answers
 * RET_PARAM_ERR and opens no gallery.
 */
package com.talvario.designerbrowser.jsbridge.taobao;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvario.designerbrowser.TalvarioBrowser;

/**
 * 实现TB的WindVane中的WVUIImagepreview插件: opens the app's image gallery on the page's images.
 */
public class TBImagePreviewImpl extends WVApiPlugin {

    @Override
    protected boolean execute(String action, String params, WVCallBackContext callback) {
        if ("showImagePreview".equals(action)) {
            showImagePreview(params, callback);
            return true;
        }
        return false;
    }

    /**
     * params: {"images": [url...], "titles": [title...], "index": n, "extParams": {...}}.
     */
    private void showImagePreview(String params, WVCallBackContext callback) {
        String[] urls;
        String[] titles;
        int index;
        JSONObject ext;
        try {
            // If params does not parse to an object, this line or the next throws, and the catch
            // answers RET_PARAM_ERR.
            JSONObject json = JSON.parseObject(params);
            JSONArray images = json.getJSONArray("images");
            if (images == null || images.isEmpty()) {
                callback.error(new WVResult(WVResult.RET_PARAM_ERR));
                return;
            }
            // A non-string element makes toArray throw, which the catch also answers with
            // RET_PARAM_ERR.
            urls = images.toArray(new String[0]);
            JSONArray titleArray = json.getJSONArray("titles");
            // Titles are optional, and their count need not match the number of urls.
            titles = titleArray == null ? new String[0] : titleArray.toArray(new String[0]);
            // The index is clamped to the list. With 3 images, 7 gives 2 and -1 gives 0; a missing
            // index reads as 0.
            index = Math.max(0, Math.min(json.getIntValue("index"), urls.length - 1));
            ext = json.getJSONObject("extParams");
            if (ext == null) {
                ext = new JSONObject();
            }
        } catch (Exception e) {
            callback.error(new WVResult(WVResult.RET_PARAM_ERR));
            return;
        }
        // Success only means the feature was asked to show the gallery.
        TalvarioBrowser.getInstance().getBrowserFeature().imageGallery(mContext, urls, titles, index, ext);
        callback.success();
    }
}
