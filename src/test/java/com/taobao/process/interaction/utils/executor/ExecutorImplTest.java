/*
 * Checks that the service registry returns the default executor implementation and that work given
 * to its UI executor runs on the main looper. The runnable records which looper it ran on, and the
 * test drains the main looper before it reads that record.
 */
package com.taobao.process.interaction.utils.executor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.taobao.process.interaction.common.PRProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class ExecutorImplTest {

    @Test
    public void theExecutorServiceIsItsDefaultImplAndUiTasksRunOnTheMainThread() {
        RVExecutorService service = PRProxy.get(RVExecutorService.class);
        assertTrue(service instanceof ExecutorImpl);

        // AtomicBoolean lets the anonymous runnable store a result the test method can read; it
        // starts false, so a task that never runs fails the assertion.
        final AtomicBoolean onMain = new AtomicBoolean();
        service.getExecutor(ExecutorType.UI).execute(new Runnable() {
            @Override
            public void run() {
                onMain.set(Looper.myLooper() == Looper.getMainLooper());
            }
        });
        // Tasks posted to the main looper run only when the test idles it here; reading the flag
        // before this would see false.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(onMain.get());
    }
}
