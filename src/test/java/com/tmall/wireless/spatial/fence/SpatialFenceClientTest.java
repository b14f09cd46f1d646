/*
 * Tests SpatialFenceClient's fence lifecycle and the batching of enter events on the main looper.
 * client() builds a fresh engine whose failure reporter appends "biz:message" to the shared
 * failures list, and creates a client named "shop" from it. fence() makes a near-field fence
 * holding one sonic scene at a chosen intensity. Recorder joins the fence names of each
 * onFenceEnter call with commas, so one list entry stands for one delivered batch. Time is driven
 * by idling the shadow main looper, which runs the Handler the engine was given.
 */
package com.tmall.wireless.spatial.fence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tmall.wireless.spatial.SpatialEngine;
import com.tmall.wireless.spatial.fence.nearfield.NearFieldFence;
import com.tmall.wireless.spatial.fence.nearfield.NearFieldScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpatialFenceClientTest {
    /**
     * Static and shared by every engine built in this class; the first test clears it right before
     * the step whose failures it counts.
     */
    private static final List<String> failures = new ArrayList<>();

    private static SpatialFenceClient client() {
        return SpatialEngine.createEngine(null, (biz, tag, message) -> failures.add(biz + ":" + message), null,
                new Handler(Looper.getMainLooper())).createFenceClient("shop", null);
    }

    private static NearFieldFence fence(SpatialFenceClient client, String name, String sound, int intensity) {
        HashSet<NearFieldScene> scenes = new HashSet<>();
        scenes.add(client.createSonicScene(name + " sound", sound));
        // The intensity argument is what the enter-ordering test varies.
        return client.createNearFieldFence(name, scenes, intensity);
    }

    private static class Recorder extends SpatialFenceObserver {
        final List<String> entered = new ArrayList<>();

        @Override
        protected void onFenceEnter(LinkedList<SpatialFence> fences) {
            StringBuilder batch = new StringBuilder();
            for (SpatialFence fence : fences) {
                // Puts a comma before every name after the first; for example, strong then weak
                // gives "strong,weak".
                batch.append(batch.length() == 0 ? "" : ",").append(fence.name);
            }
            entered.add(batch.toString());
        }

        @Override
        protected void onFenceLeave(SpatialFence fence) {
        }

        @Override
        protected void onNearFieldSceneDetected(SpatialFence fence, NearFieldScene scene) {
        }

        @Override
        protected void onNearFieldSceneLost(SpatialFence fence, NearFieldScene scene) {
        }
    }

    @Test
    public void aFenceStartsOnceAndStopsAndOnlyTheClientsOwnFencesAreTaken() {
        Context context = RuntimeEnvironment.getApplication();
        SpatialFenceClient client = client();
        NearFieldFence counter = fence(client, "counter", "c1", 5);

        assertTrue(client.addFence(context, counter, new Recorder(), 0));
        assertEquals(SpatialFence.State.OUTSIDE, counter.getState());
        // Adding the same fence a second time must also succeed, and the single removal after it
        // stops the fence.
        assertTrue(client.addFence(context, counter, new Recorder(), 0));
        client.removeFence(counter);
        assertEquals(SpatialFence.State.STOPPED, counter.getState());

        // This fence comes from a different client. The first client must refuse it, leave it
        // STOPPED and report exactly one failure.
        NearFieldFence foreign = fence(client(), "foreign", "f1", 5);
        failures.clear();
        assertFalse(client.addFence(context, foreign, new Recorder(), 0));
        assertEquals(SpatialFence.State.STOPPED, foreign.getState());
        assertEquals(1, failures.size());
    }

    @Test
    public void entersOfSeveralFencesComeTogetherStrongestFirst() {
        Context context = RuntimeEnvironment.getApplication();
        SpatialFenceClient client = client();
        NearFieldFence weak = fence(client, "weak", "w1", 2);
        NearFieldFence strong = fence(client, "strong", "s1", 9);
        Recorder recorder = new Recorder();
        assertTrue(client.addFence(context, weak, recorder, 0));
        assertTrue(client.addFence(context, strong, recorder, 0));
        FenceHandler handler = client.getContext().getFenceHandler(SpatialFence.Type.NEARFIELD_FENCE);

        // Both enters are dispatched before any looper time passes, so nothing may be delivered
        // yet; they are expected to be held and sent later as one batch.
        recorder.dispatchFenceEnter(handler, weak);
        recorder.dispatchFenceEnter(handler, strong);
        assertTrue(recorder.entered.isEmpty());
        // Three seconds of looper time releases the batch. It must list the intensity-9 fence
        // before the intensity-2 fence, in a single entry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(1, recorder.entered.size());
        assertEquals("strong,weak", recorder.entered.get(0));
        client.removeFence(weak);
        client.removeFence(strong);
    }

    @Test
    public void aFenceAddedAgainIsNotStoppedByTheTimerOfItsEarlierAdd() {
        Context context = RuntimeEnvironment.getApplication();
        SpatialFenceClient client = client();
        NearFieldFence door = fence(client, "door", "d1", 5);
        // The first add uses a 60000 ms lifetime, and its timer is still pending when the fence is
        // removed and added again with 0.
        assertTrue(client.addFence(context, door, new Recorder(), 60000));
        client.removeFence(door);
        assertTrue(client.addFence(context, door, new Recorder(), 0));

        // 61 s of looper time passes the first add's 60 s lifetime, so any timer left from that
        // add fires here. The fence must stay OUTSIDE rather than be stopped by it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(SpatialFence.State.OUTSIDE, door.getState());
        client.removeFence(door);
    }
}
