/*
 * Checks that a tracker built for a UI sub-process forwards events to the main process's default
 * tracker. An adapter forced to report a sub-process initialises the proxy and supplies the
 * sub-process tracker class, which is instantiated by reflection. An event with a numeric EVENTID
 * arrives exactly once, and one with a non-numeric id is not sent. Each test uses its own ARG1
 * value and counts only events with that value, so sends from other tests do not mix in.
 */
package com.ut.mini.multiprocess;

import static org.junit.Assert.assertEquals;

import com.ut.mini.UTAnalytics;
import com.ut.mini.UTTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MultiUiProcessAdapterTest {

    private static UTTracker subProcessTracker() throws Exception {
        // isUiSubProcess is overridden to return true, so initProxy takes the sub-process path
        // without a real second process.
        MultiUiProcessAdapter adapter = new MultiUiProcessAdapter() {
            @Override
            public boolean isUiSubProcess() {
                return true;
            }
        };
        adapter.initProxy();
        // initProxy runs first, and the tracker class it provides is then built through its
        // no-argument constructor.
        return adapter.getSubProcessUTTrackerClass().getDeclaredConstructor().newInstance();
    }

    /**
     * Counts the default tracker's sent events whose key equals value; an event without the key is
     * skipped, since value.equals(null) is false.
     */
    private static int sentWith(String key, String value) {
        int count = 0;
        List<Map<String, String>> sent = UTAnalytics.getInstance().getDefaultTracker().getSentEvents();
        for (Map<String, String> event : sent) {
            if (value.equals(event.get(key))) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void aSubProcessEventReachesTheMainTrackerOnce() throws Exception {
        Map<String, String> event = new HashMap<>();
        event.put("EVENTID", "19999");
        event.put("ARG1", "multiUiProcessEvent");
        subProcessTracker().send(event);

        // Exactly one, so the forwarded event is not delivered twice.
        assertEquals(1, sentWith("ARG1", "multiUiProcessEvent"));
    }

    @Test
    public void anEventWithoutANumericIdIsDropped() throws Exception {
        Map<String, String> event = new HashMap<>();
        event.put("EVENTID", "click");
        event.put("ARG1", "multiUiProcessNoId");
        subProcessTracker().send(event);

        // "click" is not a numeric id, so nothing with this marker is sent.
        assertEquals(0, sentWith("ARG1", "multiUiProcessNoId"));
    }
}
