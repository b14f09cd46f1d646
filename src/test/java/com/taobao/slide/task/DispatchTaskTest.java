/*
 * Checks that DispatchTask passes its result map to the subscriber and that an exception thrown by
 * the subscriber does not escape run.
 */
package com.taobao.slide.task;

import static org.junit.Assert.assertSame;

import com.taobao.slide.api.SlideSubscriber;
import com.taobao.slide.model.ResultDO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {

    @Test
    public void theSubscriberGetsTheDeliveredPodsAndItsFaultStaysInside() {
        Map<String, ResultDO> results = new HashMap<>();
        ResultDO pod = new ResultDO();
        pod.name = "main";
        pod.version = "3";
        results.put("main", pod);
        // A one-element array records the delivered map from inside the anonymous subscriber; the
        // raw array is needed because Java cannot create generic arrays.
        final Map<String, ResultDO>[] seen = new Map[1];

        new DispatchTask(new SlideSubscriber() {
            @Override
            public void onNotify(Map<String, ResultDO> delivered) {
                seen[0] = delivered;
                // The map is recorded before the throw, so the check still sees it; if run let
                // this exception out, the test would fail with it.
                throw new IllegalStateException("subscriber fault");
            }
        }, results).run();

        // assertSame shows the very map instance given to the task is delivered.
        assertSame(results, seen[0]);
    }
}
