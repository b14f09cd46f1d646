/*
 * Binds the diagnose service through its AIDL stub and counts the gateway calls it makes by
 * listening to the default Mtop instance's statistics. A message with a feedback id must upload
 * through one API; messages without one, or that are not JSON, must upload nothing. Calls finish
 * on other threads, so the tests poll or sleep before checking.
 */
package com.taobao.tao.diagnose.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopSetting;

@RunWith(RobolectricTestRunner.class)
public class DiagnoseServiceTest {

    /**
     * Copy-on-write so the statistics listener can add from other threads while the test thread
     * reads.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();

    /**
     * Registers the listener, which records each call's "api" entry, before creating the service
     * so no call is missed, then wraps the binder from onBind in the interface proxy.
     */
    private IDiagnose bind() {
        MtopSetting.addMtopStatisListener(Mtop.DEFAULT_INSTANCE_ID, stats -> calls.add(stats.get("api")));
        ServiceController<DiagnoseService> controller = Robolectric.buildService(DiagnoseService.class).create();
        IBinder binder = controller.get().onBind(new Intent());
        return IDiagnose.Stub.asInterface(binder);
    }

    /**
     * Polls every 50 ms for at most 100 rounds, about five seconds, and returns early once count
     * calls are seen; it never fails on timeout, leaving that to the assertions.
     */
    private void waitForCalls(int count) throws InterruptedException {
        for (int i = 0; i < 100 && calls.size() < count; i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void aFeedbackDiagnosisUploadsTheReportThroughTheGateway() throws Exception {
        IDiagnose diagnose = bind();

        // The feedback id is a number, and bizParams is a JSON string nested inside the JSON
        // message.
        diagnose.startDiagnose("{\"feedbackId\":42,\"feedbackContent\":\" slow \",\"bizParams\":\"{}\"}");
        waitForCalls(1);

        assertEquals(1, calls.size());
        assertEquals("mtop.taobao.diagnose.upload", calls.get(0));
    }

    @Test
    public void aMessageWithoutAFeedbackIdUploadsNothing() throws Exception {
        IDiagnose diagnose = bind();

        diagnose.startDiagnose("{\"feedbackContent\":\"slow\"}");
        diagnose.startDiagnose("not json");
        // With no call expected there is nothing to wait for, so a fixed 300 ms pause gives any
        // stray upload time to show.
        Thread.sleep(300);

        assertTrue(calls.isEmpty());
    }
}
