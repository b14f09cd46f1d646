/*
 * Process-wide cache from an asset id to a pixel size, created lazily by double-checked locking on
 * the volatile instance. WorkCategoryIetmRender reads it with getItemWidth and fills it with
 * saveItemWidth, so a cell keeps its first random cover height; entries are never removed.
 */
package com.talvario.designerrender.render;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WorkItemWidthUtil {
    private static volatile WorkItemWidthUtil instance;

    private Map<String, Integer> deminHashMap;

    private WorkItemWidthUtil() {
        if (deminHashMap == null) {
            deminHashMap = new ConcurrentHashMap<>();
        }
    }

    public static WorkItemWidthUtil getInstance() {
        if (instance != null) {
            return instance;
        } else {
            synchronized (WorkItemWidthUtil.class) {
                if (instance == null) {
                    instance = new WorkItemWidthUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Returns 0 for an id with no entry, which callers treat as not yet assigned.
     */
    public int getItemWidth(String assetId) {
        if (deminHashMap != null && deminHashMap.containsKey(assetId)) {
             return deminHashMap.get(assetId);
        }
        return 0;
    }

    public void saveItemWidth(String assetId, int width) {
        if (deminHashMap != null) {
            deminHashMap.put(assetId, width);
        }
    }

}
