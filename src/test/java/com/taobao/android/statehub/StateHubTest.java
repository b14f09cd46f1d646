/*
 * Checks that StateHub, the shared singleton store of values by namespace and key, tells each
 * listener once per update, in the order the listeners were registered, even when the same
 * listener is registered twice.
 */
package com.taobao.android.statehub;

import static org.junit.Assert.assertEquals;

import com.taobao.android.statehub.listener.StateListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The shared state store: values by name space and key, and the listeners told of their changes. */
@RunWith(RobolectricTestRunner.class)
public class StateHubTest {

    @Test
    public void aListenerRegisteredAgainHearsEachUpdateOnce() {
        // The list is final so the anonymous listeners can add to it; each entry records which
        // listener heard which value.
        final List<String> heard = new ArrayList<>();
        StateListener first = new StateListener() {
            @Override
            public void onStateUpdate(String key, Object value) {
                heard.add("first " + value);
            }
        };
        StateListener second = new StateListener() {
            @Override
            public void onStateUpdate(String key, Object value) {
                heard.add("second " + value);
            }
        };
        StateHub hub = StateHub.getInstance();
        hub.addStateListener("collection", "selected", first);
        hub.addStateListener("collection", "selected", second);
        // Registering a listener that is already there adds nothing.
        hub.addStateListener("collection", "selected", second);

        // One update on the key both listeners watch must leave exactly two entries, first then
        // second.
        hub.setValue("collection", "selected", "item-7");

        assertEquals(Arrays.asList("first item-7", "second item-7"), heard);
    }
}
