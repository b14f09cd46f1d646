/*
 * Checks how AuthActivityProcessor hands an AuthContext to AuthActivity and how status codes come
 * back to the caller. process starts the activity named by activityClassName; the test catches
 * that intent, builds the activity from it, and finds the same context attached. A non-zero status
 * ends in onError and onFinish with the screen finishing. Status 0 ends in onSuccess alone with
 * the screen left open. A second activity built from the same intent gets no context. Callbacks
 * arrive asynchronously, so the tests wait on the main looper, and local broadcasts are released
 * after each test.
 */
package com.alibaba.security.biometrics.auth.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.broadcast.LocalBroadcastHelper;
import com.talvario.test.MainLooperWait;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {

    /** Records what the session tells its caller. */
    private static class RecordingCallback implements AuthContext.AuthCallback {
        /**
         * Names of the callback methods called, in call order.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Code passed to the last onError.
         */
        int errorCode;

        @Override public void doRecord(Bundle bundle) { }

        @Override public int onBeforeRetry(AuthContext authContext, Bundle bundle) { return 0; }

        @Override public void onError(AuthContext authContext, int code, Bundle bundle) {
            errorCode = code;
            calls.add("error");
        }

        @Override public void onFinish(Bundle bundle) { calls.add("finish"); }

        @Override public void onMessage(AuthContext authContext, String message, Bundle bundle) { calls.add("message"); }

        @Override public void onRecordVideo(AuthContext authContext, String path, boolean success) { }

        @Override public void onSuccess(AuthContext authContext, Bundle bundle) { calls.add("success"); }
    }

    @After
    public void tearDown() {
        LocalBroadcastHelper.release();
    }

    /**
     * Sets the activity class before process, which must return true; the caller reads the
     * activity start from the shadow application.
     */
    private AuthActivityProcessor processorFor(AuthContext ctx) {
        AuthActivityProcessor processor = new AuthActivityProcessor();
        processor.activityClassName = AuthActivity.class.getName();
        assertTrue(processor.process(ctx));
        return processor;
    }

    @Test
    public void theProcessorOpensTheScreenWithItsSessionAndAnErrorStatusReachesTheCaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AuthContext ctx = new AuthContext(app);
        RecordingCallback callback = new RecordingCallback();
        ctx.setAuthCallback(callback);
        processorFor(ctx);

        // process started the activity on the application, so the next started intent is that one.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<AuthActivity> controller = Robolectric.buildActivity(AuthActivity.class, started).setup();
        AuthActivity activity = controller.get();
        // The screen holds the same context instance that was passed to the processor.
        assertSame(ctx, activity.getAuthContext());

        // Status 7 is a failure: the caller gets error with code 7, then finish, and the activity
        // finishes.
        activity.onStatus(7);
        // Waits up to 5000 ms on the main looper for the error callback.
        MainLooperWait.idleUntil(5000, () -> callback.calls.contains("error"));
        assertTrue(activity.isFinishing());
        assertEquals(7, callback.errorCode);
        assertTrue(callback.calls.contains("finish"));
        // Runs the rest of the lifecycle so the activity is torn down.
        controller.pause().stop().destroy();
    }

    @Test
    public void aSuccessStatusReachesTheCallerAndKeepsTheScreenOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AuthContext ctx = new AuthContext(app);
        RecordingCallback callback = new RecordingCallback();
        ctx.setAuthCallback(callback);
        processorFor(ctx);
        ActivityController<AuthActivity> controller =
                Robolectric.buildActivity(AuthActivity.class, shadowOf(app).getNextStartedActivity()).setup();

        // Status 0 counts as success.
        controller.get().onStatus(0);
        MainLooperWait.idleUntil(5000, () -> callback.calls.contains("success"));
        // Exactly one call is recorded, success, with no finish.
        assertEquals(1, callback.calls.size());
        assertTrue(!controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void theSessionIsHandedToOneScreenOnly() {
        Application app = RuntimeEnvironment.getApplication();
        processorFor(new AuthContext(app));
        Intent started = shadowOf(app).getNextStartedActivity();
        // The first activity built from the intent takes the session.
        Robolectric.buildActivity(AuthActivity.class, started).setup();
        AuthActivity second = Robolectric.buildActivity(AuthActivity.class, started).setup().get();
        // The second activity built from the same intent gets null, so the context goes to one
        // screen only.
        assertNull(second.getAuthContext());
    }
}
