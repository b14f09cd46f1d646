/*
 * Starts DynamicTestService through a Robolectric ServiceController and waits for the same result
 * file the receiver test polls for. It then reads the outcome from the shared BundleUpdateStep
 * values.
 */
package com.taobao.update.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.talvario.test.MainLooperWait;
import com.taobao.update.result.BundleUpdateStep;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DynamicTestServiceTest {

    @Test
    public void withNoOnlineVersionsTheServiceTriesTheBuildAndRecordsTheFailedCheck() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The file's appearance is the only signal the service run has finished.
        File result = new File(new File(app.getExternalFilesDir(null), "dynamic"), "dynamic_result_temp.txt");
        // Calling create and then startCommand(0, 1) runs onCreate, then onStartCommand with no
        // flags and start id 1.
        ServiceController<DynamicTestService> controller = Robolectric.buildService(DynamicTestService.class,
                new Intent(app, DynamicTestService.class)).create().startCommand(0, 1);

        MainLooperWait.idleUntil(5000, result::exists);

        assertTrue(result.exists());
        // Step 0 must fail and carry the fixed message checked next.
        assertFalse(BundleUpdateStep.STEP0.isSuccess());
        assertEquals("Mtop更新接口检查失败", BundleUpdateStep.STEP0.getMsg());
        // The final step checked, step 7, must also be unsuccessful.
        assertFalse(BundleUpdateStep.STEP7.isSuccess());
        controller.destroy();
    }
}
