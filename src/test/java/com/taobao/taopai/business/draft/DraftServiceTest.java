/*
 * Drives the draft-list round trip end to end. DraftManager.loadList starts DraftService by
 * intent, and the test runs that service with the same intent. It then drains the service's worker
 * looper and afterwards the main looper, so the answer reaches the listener.
 */
package com.taobao.taopai.business.draft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The draft box asks the manifest's DraftService for its list and gets it back as a local broadcast. */
@RunWith(RobolectricTestRunner.class)
public class DraftServiceTest {

    @Test
    public void theDraftListRequestReachesTheServiceAndItsAnswerReachesTheListener() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<ArrayList<DraftDisplayInfo>> answers = new ArrayList<>();
        DraftManager manager = new DraftManager(app);
        ServiceController<DraftService> service = null;
        try {
            // The listener records every list it is handed, so the size check below shows it fired
            // exactly once.
            manager.loadList((m, list) -> answers.add(list));

            Intent request = shadowOf(app).getNextStartedService();
            assertNotNull(request);
            assertEquals(DraftService.class.getName(), request.getComponent().getClassName());
            // Resolving through the package manager proves the manifest declares the service, not
            // just that the intent names its class.
            assertNotNull(app.getPackageManager().resolveService(request, 0));

            service = Robolectric.buildService(DraftService.class, request).create().startCommand(0, 1);
            // IntentService keeps its worker looper in a private field, which is reached by
            // reflection so the test can drain it.
            Field looper = IntentService.class.getDeclaredField("mServiceLooper");
            looper.setAccessible(true);
            // The worker looper is drained first, so the answer to the handled request is waiting
            // when the main looper, where the listener is reached, is drained next.
            shadowOf((Looper) looper.get(service.get())).idle();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(1, answers.size());
            // No draft was saved in this test app, so the single answer is an empty list.
            assertTrue(answers.get(0).isEmpty());
        } finally {
            // Both are released even when an assertion fails. service stays null if the test
            // failed before the service was built.
            manager.close();
            if (service != null) {
                service.destroy();
            }
        }
    }
}
