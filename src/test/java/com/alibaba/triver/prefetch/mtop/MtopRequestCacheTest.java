/*
 * Checks two prefetch caches. MtopRequestCache matches a stored response by API, version and
 * parameters, leaving out the ones listed in ignoreParams. ShopFetchCache keeps shop page data
 * under its exact URL.
 */
package com.alibaba.triver.prefetch.mtop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.talvario.appinfo.AppGlobals;
import com.talvario.launcher.init.InitWindMill;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MtopRequestCacheTest {

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        InitWindMill.init();
    }

    /**
     * Builds a parameter map with only a shop id and a t value, the one field that ignoreParams
     * leaves out below.
     */
    private static Map<String, String> params(String shopId, String t) {
        Map<String, String> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("t", t);
        return params;
    }

    @Test
    public void aShopsPrefetchedAnswerIsServedOnlyToTheSameRequest() {
        ShopMtopRequestParam request = new ShopMtopRequestParam("app1", new Bundle(), params("42", "1"));
        request.api = "mtop.shop.page.render";
        request.version = "1.0";
        // Only t is left out of matching, so a request that differs only in t still hits.
        request.ignoreParams = Arrays.asList("t");
        MtopRequestCache.cacheResponse(request, "{\"data\":{\"shop\":42}}", 10_000L);

        // the time stamp is ignored, the shop and the version must match
        assertEquals("{\"data\":{\"shop\":42}}", MtopRequestCache.getCachedResponse("mtop.shop.page.render", "1.0", params("42", "9")));
        // Shop id 43 differs from the cached 42, so nothing is served.
        assertNull(MtopRequestCache.getCachedResponse("mtop.shop.page.render", "1.0", params("43", "1")));
        assertNull(MtopRequestCache.getCachedResponse("mtop.shop.page.render", "2.0", params("42", "1")));
    }

    @Test
    public void aShopPagesDataIsKeptForItsAddress() {
        ShopFetchCache cache = ShopFetchCache.getInstance();
        // The key is the whole URL, so the same path with shopId=43 below misses.
        cache.saveMtopData("https://m.shop.example/shop?shopId=42", "{\"data\":1}");

        assertEquals("{\"data\":1}", cache.getMtopData("https://m.shop.example/shop?shopId=42"));
        assertNull(cache.getMtopData("https://m.shop.example/shop?shopId=43"));
    }
}
