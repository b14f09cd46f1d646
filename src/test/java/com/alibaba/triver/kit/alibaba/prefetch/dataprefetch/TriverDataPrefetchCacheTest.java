/*
 * Checks the singleton TriverDataPrefetchCache. saveCache2 with false stores an entry that its
 * first read removes, and with true an entry that survives reads. getCacheSync2 on a key marked as
 * loading by setCacheStatus2 waits up to its limit and then reports a timeout. Every test uses the
 * same process-wide instance, so each one works on its own key.
 */
package com.alibaba.triver.kit.alibaba.prefetch.dataprefetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TriverDataPrefetchCacheTest {

    /**
     * This is the same singleton the bridge reads. Entries stored by other tests stay in it, hence
     * the separate keys.
     */
    private final TriverDataPrefetchCache cache = TriverDataPrefetchCache.getInstance();

    @Test
    public void oneShotResultIsHandedOutOnce() {
        TriverDataPrefetchResult result = new TriverDataPrefetchResult();
        cache.saveCache2("shop-once", false, 60, result);

        // The second argument is the wait limit for the read. Here the entry is already stored, so
        // the read returns at once with the saved object.
        TriverDataPrefetchCache.CacheResult first = cache.getCacheSync2("shop-once", 100);
        assertTrue(first.success);
        assertSame(result, first.data);

        // The first read removed the entry. With no load marked, the second read reports
        // ERROR_EMPTY rather than a timeout.
        TriverDataPrefetchCache.CacheResult second = cache.getCacheSync2("shop-once", 100);
        assertFalse(second.success);
        assertEquals(TriverDataPrefetchCache.CacheResult.ERROR_EMPTY, second.errorType);
    }

    @Test
    public void reusableResultStaysUntilItExpires() {
        TriverDataPrefetchResult result = new TriverDataPrefetchResult();
        cache.saveCache2("shop-reuse", true, 0, result);
        // Two reads return the same object, so a reusable entry is not removed by reading.
        assertSame(result, cache.getCacheSync2("shop-reuse", 100).data);
        assertSame(result, cache.getCacheSync2("shop-reuse", 100).data);
    }

    @Test
    public void readerWaitingOnALoadTimesOut() {
        // The key is marked as loading but nothing is stored, so the read waits its full 50 and
        // then reports ERROR_TIMEOUT.
        cache.setCacheStatus2("shop-loading", true);
        TriverDataPrefetchCache.CacheResult waited = cache.getCacheSync2("shop-loading", 50);
        assertFalse(waited.success);
        assertEquals(TriverDataPrefetchCache.CacheResult.ERROR_TIMEOUT, waited.errorType);
        // Removes the loading mark so the shared singleton keeps no pending state for later tests.
        cache.setCacheStatus2("shop-loading", false);
    }
}
