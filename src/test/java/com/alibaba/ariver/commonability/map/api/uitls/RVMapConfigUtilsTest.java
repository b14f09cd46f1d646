/*
 * Checks how RVMapConfigUtils reads switches, booleans and ints from the config service. Each test
 * replaces that service through RVProxy with a lookup in the local map, which returns the given
 * default for any key the map lacks.
 */
package com.alibaba.ariver.commonability.map.api.uitls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RVMapConfigUtilsTest {

    private final Map<String, String> config = new HashMap<>();

    private void useConfig() {
        RVProxy.set(RVConfigService.class, (key, defaultValue) -> config.containsKey(key) ? config.get(key) : defaultValue);
    }

    @After
    public void tearDown() {
        // Clears the service so that a later test, such as the one run with no service, gets only
        // defaults.
        RVProxy.set(RVConfigService.class, null);
    }

    @Test
    public void switchTakesTheTagBeforeTheDefault() {
        config.put("ta_map_switch", "{\"default\":1,\"app1\":0}");
        useConfig();
        // app1 has its own value 0, so it is off despite the true default. app2 has no value and
        // takes the JSON's default of 1. A missing key leaves the passed default.
        assertFalse(RVMapConfigUtils.getConfigSwitch("ta_map_switch", "app1", true));
        assertTrue(RVMapConfigUtils.getConfigSwitch("ta_map_switch", "app2", false));
        assertTrue(RVMapConfigUtils.getConfigSwitch("ta_map_missing", "app1", true));
    }

    @Test
    public void booleanTurnsOnlyOnTheNonDefaultValue() {
        config.put("on", "1");
        config.put("off", "0");
        config.put("other", "yes");
        useConfig();
        assertTrue(RVMapConfigUtils.getConfigBoolean("on", false));
        assertFalse(RVMapConfigUtils.getConfigBoolean("off", true));
        // yes is neither 1 nor 0, and the two checks show that the passed default comes back
        // whichever it is.
        assertTrue(RVMapConfigUtils.getConfigBoolean("other", true));
        assertFalse(RVMapConfigUtils.getConfigBoolean("other", false));
    }

    @Test
    public void withoutConfigServiceTheDefaultsHold() {
        // No service is set here, so both reads fall back to the defaults passed in.
        assertTrue(RVMapConfigUtils.getConfigBoolean("on", true));
        assertEquals(7, RVMapConfigUtils.getConfigInt("ta_map_int", "app1", 7));
    }
}
