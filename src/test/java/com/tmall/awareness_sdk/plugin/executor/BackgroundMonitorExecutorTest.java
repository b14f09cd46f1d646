/*
 * Sends a beacon-fence request through the background monitor executor and checks that it ends up
 * persisted in shared preferences. execute only reports that the request was accepted. The saving
 * happens after a broadcast reaches the sentry receiver declared in the manifest, so the main
 * looper must be idled before the stored set is read.
 */
package com.tmall.awareness_sdk.plugin.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tmall.awareness_sdk.rule.datatype.ExecutorInfo;
import com.tmall.awareness_sdk.utils.AwareSharedPreferencesUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class BackgroundMonitorExecutorTest {

    @Test
    public void aBeaconFenceReachesTheManifestsSentryReceiverWhichKeepsItsConfig() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackgroundMonitorExecutor executor = new BackgroundMonitorExecutor();
        executor.setup(app);
        ExecutorInfo info = new ExecutorInfo();
        info.businessJsonData = new JSONObject("{\"type\":\"beaconFence\",\"uuid\":\"fda50693-a4e2-4fb1-afcf-c6eb07647825\"}");

        assertTrue(executor.execute(info));
        // Delivers the pending broadcast; before this the receiver has not yet run and written the
        // set.
        shadowOf(Looper.getMainLooper()).idle();

        // The set holds one JSON string per beacon; here there is one entry, whose uuid is the one
        // sent.
        Set<String> kept = AwareSharedPreferencesUtil.getStringSet(app, "TMSharedPreferencesUtil", "detectBeaconList", null);
        assertEquals(1, kept.size());
        assertEquals("fda50693-a4e2-4fb1-afcf-c6eb07647825", new JSONObject(kept.iterator().next()).getString("uuid"));
    }
}
