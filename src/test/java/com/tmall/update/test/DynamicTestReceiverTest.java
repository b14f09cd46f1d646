/*
 * Sends an explicit broadcast to the older dynamic-deployment test receiver and waits for it to
 * write its result file under the app's external files directory. With no update server present,
 * the deployment is recorded as failed, and the test reads this from BundleUpdateStep.STEP7.
 */
package com.tmall.update.test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.talvario.test.MainLooperWait;
import com.taobao.update.result.BundleUpdateStep;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DynamicTestReceiverTest {

    @Test
    public void theOlderReceiverRecordsADeploymentWithoutUpdateServerAsFailed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File result = new File(new File(app.getExternalFilesDir(null), "dynamic"), "dynamic_result_temp.txt");

        // The intent names the component directly, so only this receiver gets it and no action is
        // needed.
        app.sendBroadcast(new Intent().setComponent(new ComponentName(app, DynamicTestReceiver.class)));
        // The receiver finishes later, so the test runs the main looper until the result file
        // exists or 5000 ms pass.
        MainLooperWait.idleUntil(5000, result::exists);

        assertTrue(result.exists());
        assertFalse(BundleUpdateStep.STEP7.isSuccess());
    }
}
