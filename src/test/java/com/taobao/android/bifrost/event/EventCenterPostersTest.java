/*
 * Checks how the event center delivers OpenUrlEvents to subscribers in the background and async
 * thread modes. A shared helper subscriber records each URL together with whether it ran on an
 * executor thread, and counts down a latch. The test posts events, waits on that latch for up to
 * five seconds, and then compares the recorded list. The second test also checks that a completion
 * callback receives the subscriber's result.
 */
package com.taobao.android.bifrost.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EventCenterPostersTest {

    /**
     * Records url@flag, where the flag is true when the thread name starts with pool. That is the
     * prefix the JDK's default thread factory gives to Executors threads, so true means the
     * subscriber ran on the injected executor and not on the test thread.
     */
    private static EventSubscriber<OpenUrlEvent> subscriber(final ThreadMode mode, final List<String> seen, final CountDownLatch done) {
        return new EventSubscriber<OpenUrlEvent>() {
            @Override
            public ThreadMode getThreadMode() {
                return mode;
            }

            @Override
            public EventResult handleEvent(OpenUrlEvent event) {
                seen.add(event.url + "@" + Thread.currentThread().getName().startsWith("pool"));
                done.countDown();
                return EventResult.SUCCESS;
            }
        };
    }

    @Test
    public void backgroundSubscribersGetEventsOffTheCallerThreadInPostOrder() throws Exception {
        // A single-thread executor runs deliveries one at a time, so the recorded order has to
        // match the post order a, b, c.
        EventCenter center = new EventCenterBuilder().executorService(Executors.newSingleThreadExecutor()).build();
        List<String> seen = Collections.synchronizedList(new ArrayList<String>());
        // One count per posted event; the await fails if any delivery is missing.
        CountDownLatch done = new CountDownLatch(3);
        center.register(EventDefs.EVENT_ID_OPENURL, subscriber(ThreadMode.BackgroundThread, seen, done));

        center.postEvent(new OpenUrlEvent("a"));
        center.postEvent(new OpenUrlEvent("b"));
        center.postEvent(new OpenUrlEvent("c"));

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(java.util.Arrays.asList("a@true", "b@true", "c@true"), seen);
    }

    @Test
    public void asyncDeliveryReportsTheSubscribersResultToTheCallback() throws Exception {
        // A cached pool runs the async delivery on a pool thread.
        EventCenter center = new EventCenterBuilder().executorService(Executors.newCachedThreadPool()).build();
        List<String> seen = Collections.synchronizedList(new ArrayList<String>());
        // Two counts: one from the subscriber and one from the completion callback. Both must fire
        // before the await succeeds.
        final CountDownLatch done = new CountDownLatch(2);
        // A one-element array lets the anonymous callback hand its result back to the test method.
        final EventResult[] result = new EventResult[1];
        center.register(EventDefs.EVENT_ID_OPENURL, subscriber(ThreadMode.AsyncThread, seen, done));

        center.postEvent(new OpenUrlEvent("x"), new EventCallback<EventResult>() {
            @Override
            public void onEventComplete(EventResult r, EventSubscriber sender) {
                result[0] = r;
                done.countDown();
            }

            @Override
            public void onEventException(EventSubscriber sender) {
            }
        });

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(Collections.singletonList("x@true"), seen);
        assertSame(EventResult.SUCCESS, result[0]);
    }
}
