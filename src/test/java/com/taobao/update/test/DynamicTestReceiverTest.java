/*
 * Sends an explicit broadcast to DynamicTestReceiver and waits for the result file it writes under
 * the app's external files directory. It then checks the recorded steps and a shared preference
 * flag.
 */
package com.taobao.update.test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.talvario.test.MainLooperWait;
import com.taobao.update.result.BundleUpdateStep;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DynamicTestReceiverTest {

    @Test
    public void aTestDeploymentWithoutUpdateServerIsRecordedAsFailed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The existence of this file is the signal the wait polls for.
        File result = new File(new File(app.getExternalFilesDir(null), "dynamic"), "dynamic_result_temp.txt");

        // The explicit component means only this receiver gets the intent.
        app.sendBroadcast(new Intent().setComponent(new ComponentName(app, DynamicTestReceiver.class)));
        // Waits up to 5000 ms of main looper work; the next assertion fails if the file never
        // appears.
        MainLooperWait.idleUntil(5000, result::exists);

        assertTrue(result.exists());
        // BundleUpdateStep holds results as shared state, and step 7 must end unsuccessful.
        assertFalse(BundleUpdateStep.STEP7.isSuccess());
        String steps = new String(Files.readAllBytes(result.toPath()), StandardCharsets.UTF_8);
        // The file must hold a JSON array with one entry per BundleUpdateStep value; the file text
        // doubles as the failure message.
        assertTrue(steps, JSON.parseArray(steps).size() == BundleUpdateStep.values().length);
        // The flag is read with false as its default, so this passes only if the run stored true.
        assertTrue(app.getSharedPreferences("dynamic_test", 0).getBoolean("dynamic_test_key", false));
    }
}
