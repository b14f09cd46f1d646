/** Stand-in for the Weex container's HC AssembleManager: takes the combo URLs a page's prefetched data names for caching; with no resource server here (a plain stand-in) it only keeps the last list per page. */
package com.alibaba.aliweex.hc.cache;

import com.alibaba.fastjson.JSONArray;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AssembleManager {
    private static final AssembleManager INSTANCE = new AssembleManager();

    private final Map<String, JSONArray> seedCombos = new ConcurrentHashMap<>();

    public static AssembleManager getInstance() {
        return INSTANCE;
    }

    public void processResourceWithPrefetchData(String url, JSONArray comboUris) {
        if (url != null && comboUris != null) {
            seedCombos.put(url, comboUris);
        }
    }

    public JSONArray getSeedCombos(String url) {
        return url == null ? null : seedCombos.get(url);
    }
}
