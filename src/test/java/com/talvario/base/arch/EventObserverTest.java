/*
 * Shows that an Event held in LiveData is handed out at most once. The first observer gets
 * "opened". An observer added later, and a second setValue of the same Event object, deliver
 * nothing more. observeForever needs no lifecycle owner.
 */
package com.talvario.base.arch;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventObserverTest {

    @Test
    public void eventReachesOneObserverOnce() {
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        MutableLiveData<Event<String>> events = new MutableLiveData<>();
        events.observeForever(new EventObserver<String>() {
            @Override
            public void onEvent(String data) {
                first.add(data);
            }
        });
        events.setValue(new Event<>("opened"));
        events.observeForever(new EventObserver<String>() {
            @Override
            public void onEvent(String data) {
                second.add(data);
            }
        });
        // Setting the same Event again makes LiveData call both observers; neither one records the
        // data, because it has already been taken.
        events.setValue(events.getValue());
        assertEquals(List.of("opened"), first);
        assertEquals(List.of(), second);
    }
}
