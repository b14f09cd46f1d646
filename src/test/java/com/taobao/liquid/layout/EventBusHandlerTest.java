/*
 * Connects EventBusReceiveHandler and EventBusPostHandler through one BusSupport. Evaluating the
 * receive handler subscribes the receiver its map holds for the named event, and the post handler
 * posts an event by name with its second param parsed as JSON args. Subscription must happen
 * before posting for the event to be received.
 */
package com.taobao.liquid.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.taobao.liquid.layout.support.dinamic.EventBusPostHandler;
import com.taobao.liquid.layout.support.dinamic.EventBusReceiveHandler;
import com.tmall.wireless.tangram3.eventbus.BusSupport;
import com.tmall.wireless.tangram3.eventbus.Event;
import com.tmall.wireless.tangram3.eventbus.IEventHandlerReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventBusHandlerTest {

    @Test
    public void aTemplateSubscribesAndAnotherPostsWithItsJsonArguments() {
        BusSupport bus = new BusSupport();
        List<Event> received = new ArrayList<>();
        IEventHandlerReceiver receiver = received::add;

        // Params index 1 is the event name to subscribe; index 0 is not used for that, and the
        // second test passes null there.
        new EventBusReceiveHandler(bus, Collections.singletonMap("follow", receiver))
                .evalWithArgs(new Object[]{"ignored", "follow"}, null);
        new EventBusPostHandler(bus).handleEvent(null, new Object[]{"follow", "{\"userId\":\"42\"}"}, null);
        // No receiver was subscribed for "unfollow", so only the "follow" event arrives.
        new EventBusPostHandler(bus).handleEvent(null, new Object[]{"unfollow"}, null);

        assertEquals(1, received.size());
        // args holds the parsed JSON object, so "userId" reads "42".
        assertEquals("42", received.get(0).args.get("userId"));
    }

    @Test
    public void unreadableArgumentsStillPostTheEventWithoutThem() {
        BusSupport bus = new BusSupport();
        List<Event> received = new ArrayList<>();
        new EventBusReceiveHandler(bus, Collections.singletonMap("refresh", (IEventHandlerReceiver) received::add))
                .evalWithArgs(new Object[]{null, "refresh"}, null);

        // "not json" cannot be parsed, yet the event is still posted, with null args.
        new EventBusPostHandler(bus).handleEvent(null, new Object[]{"refresh", "not json"}, null);

        assertEquals(1, received.size());
        assertNull(received.get(0).args);
    }
}
