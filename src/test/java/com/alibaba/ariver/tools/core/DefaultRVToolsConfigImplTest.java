/*
 * Checks when DefaultRVToolsConfigImpl.isEnable allows the tools, given the scene string under
 * "nbsn" in a Bundle and the RVConfigService registered in RVProxy. A test may swap that service,
 * and tearDown puts the earlier one back.
 */
package com.alibaba.ariver.tools.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefaultRVToolsConfigImplTest {

    /** The config service that an earlier start of the kit registered, put back after the test's own. */
    private final RVConfigService hostConfig = RVProxy.get(RVConfigService.class);

    @After
    public void tearDown() {
        RVProxy.set(RVConfigService.class, hostConfig);
    }

    private static Bundle scene(String nbsn) {
        Bundle bundle = new Bundle();
        bundle.putString("nbsn", nbsn);
        return bundle;
    }

    @Test
    public void theToolsRunOnlyForDebugOrTrialScenesWithTheSwitchOn() {
        // Only the global switch key reads "True", and every other key falls back to its default.
        // The accepted scenes come in mixed case (TRIAL, debug), while ONLINE and a Bundle without
        // nbsn are refused.
        RVProxy.set(RVConfigService.class, (key, defaultValue) -> "ta_rvtools_global_switch".equals(key) ? "True" : defaultValue);
        DefaultRVToolsConfigImpl config = new DefaultRVToolsConfigImpl();
        assertTrue(config.isEnable(scene("TRIAL")));
        assertTrue(config.isEnable(scene("debug")));
        assertFalse(config.isEnable(scene("ONLINE")));
        assertFalse(config.isEnable(new Bundle()));
    }

    @Test
    public void withoutAConfigServiceTheSwitchIsOff() {
        assertFalse(new DefaultRVToolsConfigImpl().isEnable(scene("DEBUG")));
    }
}
