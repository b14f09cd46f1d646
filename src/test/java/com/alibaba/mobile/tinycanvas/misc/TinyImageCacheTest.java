/*
 * Checks the image cache's handling of a batch of load results. Each successful result gets an id
 * above 10000, with one id per url, and a failed result keeps id 0. Cached entries are found
 * within their group by url or by the id's decimal string, and they carry the bitmap's width and
 * height. Removing the group makes them all unreachable.
 */
package com.alibaba.mobile.tinycanvas.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.alibaba.mobile.tinycanvas.plugin.TinyImageLoadResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TinyImageCacheTest {

    @Test
    public void loadedImagesGetOneIdPerUrlAndAreFoundByUrlOrIdUntilTheirGroupGoes() {
        TinyImageCache cache = TinyImageCache.getInstance();
        Bitmap image = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        TinyImageLoadResult first = new TinyImageLoadResult("https://a.example/1.png", image);
        TinyImageLoadResult again = new TinyImageLoadResult("https://a.example/1.png", image);
        // Built with only a url, this result has no image and stands for a failed load.
        TinyImageLoadResult failed = new TinyImageLoadResult("https://a.example/2.png");

        // Two results for the same url and one failed result go in as one batch under the group
        // "session-1".
        cache.cacheLoadResults("session-1", Arrays.asList(first, again, failed));

        assertTrue(first.imageId > 10000);
        // The second result for the same url receives the first one's id rather than a new one.
        assertEquals(first.imageId, again.imageId);
        assertEquals(0, failed.imageId);
        TinyImageCacheData byUrl = cache.getCache("session-1", "https://a.example/1.png");
        assertEquals(first.imageId, byUrl.imageId);
        assertEquals(4, byUrl.width);
        assertEquals(3, byUrl.height);
        // The id written as a decimal string works as a lookup key too.
        assertEquals(first.imageId, cache.getCache("session-1", String.valueOf(first.imageId)).imageId);
        // A failed load leaves nothing to find by its url.
        assertNull(cache.getCache("session-1", "https://a.example/2.png"));

        cache.removeGroup("session-1");
        assertNull(cache.getCache("session-1", "https://a.example/1.png"));
    }
}
