/**
 * Stand-in for the share SDK's ShareBusiness: a share hands its content to the share engine that
 * the host registered on ShareBizAdapter, whose panel engine shows the share panel; the cached
 * share password is kept for the process.
 */
package com.ut.share.business;

import android.app.Activity;

import com.taobao.share.globalmodel.TBShareContent;
import com.taobao.share.multiapp.ShareBizAdapter;
import com.taobao.share.multiapp.engine.IShareEngine;
import com.taobao.share.multiapp.engine.ISharePanelEngine;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ShareBusiness {
    private static volatile String cacheTaopassword;

    public static String getCacheTaopassword() { return cacheTaopassword; }

    private static final ShareBusiness INSTANCE = new ShareBusiness();

    public static ShareBusiness getInstance() { return INSTANCE; }

    /** Told that the share panel has closed; the stand-in keeps no panel state. */
    public void onSharePanelClosed() { }

    public static void putCacheTaopassword(String password) { cacheTaopassword = password; }

    public static void share(Activity activity, Object content, Object listener) {
        share(activity, content);
    }

    /** Nothing opens where no engine is registered or the content is no ShareContent. */
    public static void share(Activity activity, Object content) {
        IShareEngine engine = ShareBizAdapter.getInstance().getShareEngine();
        ISharePanelEngine panel = engine == null ? null : engine.e();
        if (panel == null || !(content instanceof ShareContent)) {
            return;
        }
        ShareContent source = (ShareContent) content;
        TBShareContent target = new TBShareContent();
        target.businessId = source.businessId;
        target.title = source.title;
        target.description = source.description;
        target.imageUrl = source.imageUrl;
        target.url = source.url;
        target.extraParams = toMap(source.extraParams);
        panel.renderSharePanel(new ArrayList<>(), target);
    }

    /** The extra parameters, a JSON object's text, as a map; null where there are none. */
    private static Map<String, String> toMap(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }
}
