/*
 * Checks how RVToolsChannelParser.resolveChannel picks an RVToolsChannel from a
 * StartClientBundle's start parameters and two config keys. Each resolve call registers a config
 * service in RVProxy that answers from the config map, or with the caller's default for keys the
 * map lacks. tearDown restores the service found when the test object was made.
 */
package com.alibaba.ariver.tools.core;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.alibaba.ariver.app.api.activity.StartClientBundle;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.tools.core.permission.RVToolsChannel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RVToolsChannelParserTest {

    /** The config service that an earlier start of the kit registered, put back after the test's own. */
    private final RVConfigService hostConfig = RVProxy.get(RVConfigService.class);

    /**
     * The map is read at each lookup, so an entry added between two resolve calls changes only the
     * second result. JUnit makes a new instance for each test, so every test starts with an empty
     * map.
     */
    private final Map<String, String> config = new HashMap<>();

    @After
    public void tearDown() {
        RVProxy.set(RVConfigService.class, hostConfig);
    }

    private RVToolsChannel resolve(Bundle startParams) {
        RVProxy.set(RVConfigService.class, (key, defaultValue) -> config.containsKey(key) ? config.get(key) : defaultValue);
        StartClientBundle bundle = new StartClientBundle();
        bundle.startParams = startParams;
        return RVToolsChannelParser.resolveChannel(bundle);
    }

    @Test
    public void offlineModeWinsOverALinkGroup() {
        Bundle params = new Bundle();
        params.putString("rvtoolsEnableOfflineMode", "TRUE");
        params.putString("linkGroup", "g1");
        // The offline flag, given in upper case as TRUE, must decide the channel even though a
        // link group is present too.
        assertEquals(RVToolsChannel.START_BY_OTHER_TOOLS, resolve(params));
    }

    @Test
    public void aLinkGroupParameterIsAHomeScan() {
        Bundle params = new Bundle();
        params.putString("linkGroup", "g1");
        config.put("rvtools_ide_link_group", "ide");
        assertEquals(RVToolsChannel.ALIPAY_HOME_SCAN, resolve(params));
    }

    @Test
    public void onlyTheIdeConfigIsAnAssistantScanAndNothingIsUnknown() {
        assertEquals(RVToolsChannel.UNKNOWN, resolve(new Bundle()));
        config.put("rvtools_ide_link_group", "ide");
        assertEquals(RVToolsChannel.ASSISTANT_SCAN, resolve(new Bundle()));
    }
}
