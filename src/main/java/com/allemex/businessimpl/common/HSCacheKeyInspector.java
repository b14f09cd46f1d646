/*
 * Rewrites image cache keys for URLs that HSImageStrategy reports as matching its domains, so that
 * URLs with the same path share cache entries whatever their host or query string. Memory keys
 * become the URL path plus a merged width-height value when a positive size can be read from the
 * URL. Disk keys become the bare path, with the size moved into the disk catalog instead.
 * Unmatched URLs, or those with no positive size, keep the keys passed in.
 */
package com.allemex.businessimpl.common;

import android.net.Uri;
import android.text.TextUtils;

import com.talvario.appinfo.AppConfig;
import com.taobao.phenix.cache.CacheKeyInspector;
import com.taobao.phenix.common.SizeUtil;

public class HSCacheKeyInspector extends CacheKeyInspector {

    public static class InstanceHolder {
        public static final HSCacheKeyInspector INSTANCE = new HSCacheKeyInspector();
    }

    private HSCacheKeyInspector() {
    }

    public static HSCacheKeyInspector getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public String inspectMemoryCacheKey(String path, String memCacheKey) {
        if (HSImageStrategy.getInstance().matchDomains(path)) {
            // Key by URL path plus the requested size
            int sizeFromUrl = HSImageStrategy.getInstance().getSizeFromUrl(path);
            // Only a positive size changes the key; otherwise the incoming key is returned.
            if (sizeFromUrl > 0) {
                try {
                    String p = Uri.parse(path).getPath();
                    if (!TextUtils.isEmpty(p)) {
                        // Appending the merged size gives the same path at different sizes
                        // distinct memory keys; width and height are both the single size read
                        // from the URL.
                        memCacheKey = p + SizeUtil.mergeWH(sizeFromUrl, sizeFromUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (AppConfig.isPrintLog()) {
            new StringBuilder().append("inspectMemoryCacheKey: path = ").append(path).append(" memcache key = ").append(memCacheKey);
        }
        return memCacheKey;
    }

    @Override
    public String inspectDiskCacheKey(String path, String diskCacheKey) {
        if (HSImageStrategy.getInstance().matchDomains(path)) {
            try {
                String p = Uri.parse(path).getPath();
                if (!TextUtils.isEmpty(p)) {
                    // The disk key drops the size, so different sizes of one image are separated
                    // only by the catalog from inspectDiskCacheCatalog.
                    diskCacheKey = p;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (AppConfig.isPrintLog()) {
            new StringBuilder().append("inspectDiskCacheKey: path = ").append(path).append(" diskcache key = ").append(diskCacheKey);
        }
        return diskCacheKey;
    }

    @Override
    public int inspectDiskCacheCatalog(String path, int diskCacheCatalog) {
        if (HSImageStrategy.getInstance().matchDomains(path)) {
            int sizeFromUrl = HSImageStrategy.getInstance().getSizeFromUrl(path);
            if (sizeFromUrl > 0) {
                // The catalog uses the same merged size as the memory key suffix.
                return SizeUtil.mergeWH(sizeFromUrl, sizeFromUrl);
            }
        }
        // Unmatched or sizeless URLs fall back to the parent's catalog choice.
        return super.inspectDiskCacheCatalog(path, diskCacheCatalog);
    }

}
