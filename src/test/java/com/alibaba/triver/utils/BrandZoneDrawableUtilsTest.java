/*
 * Checks BrandZoneDrawableUtils' static drawable cache, which keeps a single entry: caching under
 * a new URL drops the previous one, and an empty URL is neither stored nor found.
 */
package com.alibaba.triver.utils;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrandZoneDrawableUtilsTest {

    @Test
    public void onlyTheLatestDrawableStaysCached() {
        Drawable first = new ColorDrawable(0xFFFF0000);
        Drawable second = new ColorDrawable(0xFF00FF00);
        BrandZoneDrawableUtils.cacheDrawable("https://img/a.png", first);
        assertSame(first, BrandZoneDrawableUtils.getCachedDrawable("https://img/a.png"));

        BrandZoneDrawableUtils.cacheDrawable("https://img/b.png", second);
        assertSame(second, BrandZoneDrawableUtils.getCachedDrawable("https://img/b.png"));
        // Caching under b replaced the entry for a, so the first URL now misses.
        assertNull(BrandZoneDrawableUtils.getCachedDrawable("https://img/a.png"));
    }

    @Test
    public void emptyKeyIsNeitherCachedNorFound() {
        BrandZoneDrawableUtils.cacheDrawable("", new ColorDrawable(0xFF0000FF));
        // An empty key finds nothing even right after a drawable was cached under it.
        assertNull(BrandZoneDrawableUtils.getCachedDrawable(""));
    }
}
