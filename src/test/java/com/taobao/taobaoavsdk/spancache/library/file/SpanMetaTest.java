/*
 * Checks SpanMeta's range bookkeeping: which byte range a new resource offers first, and whether
 * ranges that reach the end of a cached fragment count as cached.
 */
package com.taobao.taobaoavsdk.spancache.library.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpanMetaTest {

    private static final int MIB = 1024 * 1024;

    @Test
    public void aNewResourceOffersItsFirstRangeForDownload() {
        SpanMeta meta = new SpanMeta();
        meta.length = 10 * MIB;
        int[] range = new int[2];

        // A 10 MiB resource with nothing cached offers a first range of 0 and 2 MiB, not its whole
        // length.
        assertTrue(meta.getAvailableRange(0, range));
        assertArrayEquals(new int[]{0, 2 * MIB}, range);
    }

    @Test
    public void aRangeEndingAtTheEndOfTheCachedDataCountsAsCached() {
        SpanMeta meta = new SpanMeta();
        meta.length = 1000;
        // One fragment is parsed from this text, and the queries below stay within 0 to 100 of the
        // 1000 bytes.
        meta.parseFragments("0,100");

        // The first query ends exactly where the cached fragment ends, which is the boundary this
        // test covers.
        assertTrue(meta.hasData(0, 100));
        assertTrue(meta.hasData(40, 60));
    }
}
