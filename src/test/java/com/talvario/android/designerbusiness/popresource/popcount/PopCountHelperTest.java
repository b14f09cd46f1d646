/*
 * These tests check PopCountHelper's rules for when a pop-up may show: a positive daily limit, a
 * smaller limit once the pop has been closed, and a count that starts over on a new day. They also
 * check that records are stored, because a new helper sees the shows recorded by an earlier one.
 */
package com.talvario.android.designerbusiness.popresource.popcount;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talvario.android.designerbusiness.popresource.entry.CustomPopEntry;
import com.talvario.appinfo.AppGlobals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PopCountHelperTest {

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds a pop entry with an id, a show limit and a limit that applies after a close; the
     * tests vary only these three fields.
     */
    private static CustomPopEntry pop(String id, int max, int maxAfterClose) {
        CustomPopEntry entry = new CustomPopEntry();
        entry.popId = id;
        entry.maxShowCount = max;
        entry.maxShowCountAfterClose = maxAfterClose;
        return entry;
    }

    @Test
    public void aPopNeverShownNeedsAPositiveLimit() {
        PopCountHelper helper = new PopCountHelper();
        // A limit of 2 with no shows allows a show; a limit of 0 never does, even with no shows.
        assertTrue(helper.canShow(pop("never-shown", 2, 0)));
        assertFalse(helper.canShow(pop("no-limit", 0, 0)));
    }

    @Test
    public void showsStopAtTheLimitAndTheRecordIsKept() {
        PopCountHelper helper = new PopCountHelper();
        CustomPopEntry entry = pop("limit-two", 2, 0);
        // One show of two: 1 < 2 still allows a show; after the second show, 2 reaches the limit.
        helper.recordShow(entry);
        assertTrue(helper.canShow(entry));
        helper.recordShow(entry);
        assertFalse(helper.canShow(entry));
        // A new helper reads the stored records.
        assertFalse(new PopCountHelper().canShow(entry));
    }

    @Test
    public void aClosedPopUsesTheLimitAfterClose() {
        PopCountHelper helper = new PopCountHelper();
        CustomPopEntry entry = pop("closed", 5, 1);
        // One show is recorded against a normal limit of 5, so a show is still allowed; after the
        // close, the limit of 1 is already reached.
        helper.recordShow(entry);
        assertTrue(helper.canShow(entry));
        helper.recordClose(entry);
        assertFalse(helper.canShow(entry));
    }

    @Test
    public void theCountStartsAgainOnANewDay() {
        PopCountHelper helper = new PopCountHelper();
        CustomPopEntry entry = pop("yesterday", 1, 0);
        helper.recordShow(entry);
        assertFalse(helper.canShow(entry));
        // findEntry returns the stored record itself, so moving lastShownTime back 172,800,000 ms
        // (two days) puts the last show on an earlier calendar day at any hour the test runs.
        helper.findEntry(entry).lastShownTime = System.currentTimeMillis() - 2L * 24 * 60 * 60 * 1000;
        assertTrue(helper.canShow(entry));
    }

    @Test
    public void aPopWithoutIdLeavesTheOtherRecordsReadable() {
        PopCountHelper helper = new PopCountHelper();
        // A record with a null id is stored first, so the helper must save and reload the list
        // without losing the later record.
        helper.recordShow(pop(null, 1, 0));
        CustomPopEntry entry = pop("after-no-id", 1, 0);
        helper.recordShow(entry);
        assertFalse(new PopCountHelper().canShow(entry));
    }
}
