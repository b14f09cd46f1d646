/*
 * Checks how many thumbnail items TimelineAdapter reports for a given maximum.
 */
package com.taobao.taopai.business.edit.effect;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimelineAdapterTest {

    @Test
    public void aPartialSecondAtTheEndStillGetsAThumbnail() {
        TimelineAdapter adapter = new TimelineAdapter(RuntimeEnvironment.getApplication(), null);

        // The count is the maximum rounded up: 2.5 gives 3, and 0 gives no items at all.
        adapter.setMax(2.5f);
        assertEquals(3, adapter.getItemCount());

        adapter.setMax(0f);
        assertEquals(0, adapter.getItemCount());
    }
}
