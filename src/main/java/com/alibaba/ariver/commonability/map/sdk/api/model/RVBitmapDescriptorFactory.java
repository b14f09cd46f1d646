/*
 * Builds bitmap descriptor wrappers through the bitmap factory of the map SDK registered for a
 * context. For resource ids it keeps a small process-wide cache of bitmaps, so repeated requests
 * for the same resource can reuse a bitmap instead of going through the SDK's resource loading.
 * Every result is null when there is no factory or when the SDK returns no node.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.api.uitls.RVMapConfigUtils;
import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKFactory;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;

import java.lang.ref.SoftReference;

public class RVBitmapDescriptorFactory {

    /**
     * Tri-state flag: -1 means the config has not been read yet, 1 means the cache is enabled, 0
     * means it is disabled.
     */
    private static int cacheState = -1;
    /**
     * Holds at most 20 entries keyed by resource id. Soft references let the garbage collector
     * reclaim bitmaps under memory pressure, so a cache hit can still yield a null bitmap.
     */
    private static final LruCache<Integer, SoftReference<Bitmap>> bitmapCache = new LruCache<>(20);

    public static RVBitmapDescriptor fromBitmap(MapSDKContext sdkContext, Bitmap bitmap) {
        RVBitmapDescriptor bitmapDescriptor = null;
        IBitmapDescriptorFactory factory = getFactory(sdkContext);
        if (null != factory) {
            IBitmapDescriptor sdkNode = factory.fromBitmap(bitmap);
            if (null != sdkNode) {
                bitmapDescriptor = new RVBitmapDescriptor(sdkNode);
            }
        }
        return bitmapDescriptor;
    }

    public static RVBitmapDescriptor fromResource(MapSDKContext sdkContext, int resId) {
        RVBitmapDescriptor bitmapDescriptor = null;
        IBitmapDescriptorFactory factory = getFactory(sdkContext);
        if (null != factory) {
            boolean enableCache = isBitmapCacheEnabled();
            Bitmap bitmap = null;
            if (enableCache) {
                SoftReference<Bitmap> bmCache = bitmapCache.get(resId);
                if (null != bmCache) {
                    bitmap = bmCache.get();
                }
            }

            // A cleared reference or a recycled bitmap falls through to fromResource. The fresh
            // result then replaces the stale cache entry for that id.
            if (null != bitmap && !bitmap.isRecycled()) {
                IBitmapDescriptor sdkNode = factory.fromBitmap(bitmap);
                if (null != sdkNode) {
                    bitmapDescriptor = new RVBitmapDescriptor(sdkNode);
                }
            } else {
                IBitmapDescriptor sdkNode = factory.fromResource(resId);
                if (null != sdkNode) {
                    if (enableCache) {
                        Bitmap cacheBitmap = sdkNode.getBitmap();
                        if (null != cacheBitmap) {
                            // Stores the result of Bitmap.createBitmap on the node's bitmap.
                            // Nothing is cached when the node exposes no bitmap, so the next call
                            // for that id loads the resource again.
                            bitmapCache.put(resId, new SoftReference<>(Bitmap.createBitmap(cacheBitmap)));
                        }
                    }
                    bitmapDescriptor = new RVBitmapDescriptor(sdkNode);
                }
            }
        }
        return bitmapDescriptor;
    }

    private static IBitmapDescriptorFactory getFactory(MapSDKContext sdkContext) {
        IMapSDKFactory factory = MapSDKManager.INSTANCE.getFactory(sdkContext);
        return factory != null ? factory.staticBitmapDescriptorFactory() : null;
    }

    private static boolean isBitmapCacheEnabled() {
        // Reads the key ta_map_res_bmp_cache (default true) only on the first call and keeps the
        // answer for the rest of the process.
        if (cacheState == -1) {
            boolean enable = RVMapConfigUtils.getConfigBoolean("ta_map_res_bmp_cache", true);
            cacheState = enable ? 1 : 0;
        }
        return cacheState == 1;
    }

}
