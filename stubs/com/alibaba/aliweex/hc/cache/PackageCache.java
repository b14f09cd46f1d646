/** Stand-in for the Weex container's HC PackageCache: keeps the package items it is given, by combo key. */
package com.alibaba.aliweex.hc.cache;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PackageCache {
    private static final PackageCache INSTANCE = new PackageCache();

    private final Map<String, Package.Item> items = new ConcurrentHashMap<>();

    public static PackageCache getInstance() {
        return INSTANCE;
    }

    public void cacheResource(List<Package.Item> packageItems) {
        if (packageItems == null) {
            return;
        }
        for (Package.Item item : packageItems) {
            if (item != null && item.comboInfo != null && item.comboInfo.comboMd5 != null) {
                items.put(item.comboInfo.comboMd5, item);
            }
        }
    }

    public Package.Item getItem(String comboMd5) {
        return comboMd5 == null ? null : items.get(comboMd5);
    }
}
