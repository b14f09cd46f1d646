/*
 * Checks that ParamCache.init applies the switches stored in the "apm" shared preferences file and
 * the speedFlag from its config map. With global_sample false, page load sampling ends up off even
 * though page_load_sample is stored as true. init also sets isApm in the app preferences and
 * leaves isApmSpeed false. A second init without speedFlag sets Header.speedFlag to "normal".
 */
package com.taobao.monitor.adapter.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.taobao.application.common.ApmManager;
import com.taobao.monitor.impl.common.DynamicConstants;
import com.taobao.monitor.procedure.Header;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ParamCacheTest {

    @Test
    public void theStoredSwitchesAreAppliedAndTheGlobalSampleSwitchesPageSamplingOff() {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes at once, so the values are there when init reads them.
        app.getSharedPreferences("apm", Context.MODE_PRIVATE).edit()
                .putBoolean("global_sample", false)
                .putBoolean("page_load_sample", true)
                .putBoolean("need_activity_page", false)
                .commit();
        HashMap<String, Object> config = new HashMap<>();
        // This value is copied into Header.speedFlag.
        config.put("speedFlag", "fast");

        ParamCache.getInstance().init(app, config);

        assertEquals("fast", Header.speedFlag);
        // global_sample false wins over page_load_sample true.
        assertFalse(DynamicConstants.pageLoadSample);
        // need_activity_page false is copied as it is.
        assertFalse(DynamicConstants.needActivityPage);
        assertTrue(ApmManager.getAppPreferences().getBoolean("isApm", false));
        // no speed edition here
        assertFalse(ApmManager.getAppPreferences().getBoolean("isApmSpeed", true));

        // a config without a speed flag sets the normal one
        ParamCache.getInstance().init(app, new HashMap<>());
        assertEquals("normal", Header.speedFlag);
    }
}
