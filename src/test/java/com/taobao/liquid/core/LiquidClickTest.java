/*
 * Builds Liquid with adapters that record what they are asked to do, then drives
 * DinamicClickEventHandler. An "openUrl" event goes to the nav adapter and then to the user-track
 * adapter, and any other event is passed unchanged to the listener given to the handler. Every
 * adapter lambda appends to the shared calls list, so the order of side effects can be asserted.
 * Building without a nav adapter must fail with a set message.
 */
package com.taobao.liquid.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.liquid.layout.support.dinamic.DinamicClickEventHandler;
import com.taobao.liquid.protocol.IConfigAdapter;
import com.taobao.liquid.protocol.INetworkRequestAdapter;
import com.tmall.wireless.tangram3.MVHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiquidClickTest {

    /**
     * Log of adapter calls in the order they happen; JUnit makes a new test instance per method,
     * so each test starts with it empty.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Registers every adapter except navigation, so each test adds its own nav adapter or leaves
     * it out on purpose.
     */
    private Liquid.Builder builder() {
        return new Liquid.Builder()
                .registerAppAdapter(RuntimeEnvironment::getApplication)
                .registerConfigAdapter(new IConfigAdapter() { })
                .registerImageLoaderAdapter((view, url) -> calls.add("image " + url))
                .registerNetworkRequestAdapter(new INetworkRequestAdapter() { })
                .registerUserTrackAdapter((page, event, args) -> calls.add("track " + page + " " + event + " " + args.get("id")));
    }

    @Test
    public void anOpenUrlTapNavigatesAndTracksTheClick() {
        // The built instance is not kept; the handler still reaches the registered adapters, as
        // the assertions show.
        builder().registerNavAdapter((context, url) -> calls.add("jump " + url)).build();
        DinamicClickEventHandler handler = new DinamicClickEventHandler((view, params, cell) -> calls.add("click"));
        handler.init(new MVHelper(), null);

        // The params are the event name, the target URL and a JSON string whose pageName, arg1 and
        // args become the track call's page, event and args.
        handler.handleEvent(null, new Object[]{"openUrl", "ihomed://m.ihomed.com/post?id=7",
                "{\"pageName\":\"Page_Home\",\"arg1\":\"open_post\",\"args\":{\"id\":\"7\"}}"}, new DXRuntimeContext());

        // Navigation is logged before tracking, and the size check of 2 shows the click listener
        // was not called for openUrl.
        assertEquals("jump ihomed://m.ihomed.com/post?id=7", calls.get(0));
        assertEquals("track Page_Home open_post 7", calls.get(1));
        assertEquals(2, calls.size());
    }

    @Test
    public void anyOtherTapGoesToTheContainersClickListener() {
        builder().registerNavAdapter((context, url) -> calls.add("jump " + url)).build();
        // A one-element array lets the lambda store the params it receives.
        final Object[][] seen = new Object[1][];
        DinamicClickEventHandler handler = new DinamicClickEventHandler((view, params, cell) -> seen[0] = params);
        handler.init(new MVHelper(), null);

        // "like" is not "openUrl", so the params go to the click listener as they are.
        handler.handleEvent(null, new Object[]{"like", "7"}, new DXRuntimeContext());

        assertArrayEquals(new Object[]{"like", "7"}, seen[0]);
        // An empty log shows that neither navigation nor tracking ran for this event.
        assertTrue(calls.isEmpty());
    }

    @Test
    public void buildingWithoutANavAdapterFails() {
        try {
            // Without registerNavAdapter, build throws NullPointerException with the message
            // checked below; fail() catches the case where nothing is thrown.
            builder().build();
            fail();
        } catch (NullPointerException expected) {
            assertEquals("must call registerNavAdapter first", expected.getMessage());
        }
    }
}
