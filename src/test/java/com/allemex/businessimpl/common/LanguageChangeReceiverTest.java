/*
 * Checks two routes for language change events through HSBus. A locale broadcast must reach a
 * coroutine-scope observer, while any other action posts nothing. A lifecycle-bound observer gets
 * events only while its owner is at least STARTED. Delivery runs on the main looper, so each step
 * idles the Robolectric main looper before counting events.
 */
package com.allemex.businessimpl.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.allemex.businessimpl.common.bus.HSBus;
import com.allemex.businessimpl.common.event.LanguageChangeEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

@RunWith(RobolectricTestRunner.class)
public class LanguageChangeReceiverTest {

    /**
     * LifecycleOwner whose registry the test moves between states by hand.
     */
    private static class ScreenOwner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void aLocaleChangeBroadcastReachesTheBusObservers() {
        CoroutineScope scope = CoroutineScopeKt.MainScope();
        List<LanguageChangeEvent> received = new ArrayList<>();
        HSBus.observe(LanguageChangeEvent.class, scope, event -> {
            received.add(event);
            return Unit.INSTANCE;
        });

        // Sent through the application, so it reaches whichever receiver is registered for the
        // locale action.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // Another action reaching the receiver posts nothing.
        new LanguageChangeReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_TIME_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        // the collector leaves the bus on the main thread; a bus event waits for every collector
        CoroutineScopeKt.cancel(scope, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aScreenGetsBusEventsOnlyOnceItIsStarted() {
        ScreenOwner screen = new ScreenOwner();
        LifecycleRegistry registry = screen.registry;
        registry.setCurrentState(Lifecycle.State.CREATED);
        List<LanguageChangeEvent> received = new ArrayList<>();
        // Observing with the registry while it is CREATED, which is below STARTED.
        HSBus.observe(LanguageChangeEvent.class, registry, event -> {
            received.add(event);
            return Unit.INSTANCE;
        });

        HSBus.post(new LanguageChangeEvent());
        shadowOf(Looper.getMainLooper()).idle();
        // No delivery while the owner is only CREATED.
        assertEquals(0, received.size());

        registry.setCurrentState(Lifecycle.State.STARTED);
        shadowOf(Looper.getMainLooper()).idle();
        // Reaching STARTED delivers the event posted before it, so it was held rather than
        // dropped.
        assertEquals(1, received.size());

        screen.registry.setCurrentState(Lifecycle.State.DESTROYED);
        HSBus.post(new LanguageChangeEvent());
        shadowOf(Looper.getMainLooper()).idle();
        // After DESTROYED a new post is not delivered, and the count stays at one.
        assertEquals(1, received.size());
    }
}
