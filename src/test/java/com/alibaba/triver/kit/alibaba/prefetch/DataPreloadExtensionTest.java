/*
 * Checks that DataPreloadExtension.onPreload accepts an app's request list only when the remote
 * config enables data preload and the list is not empty. The remote switch comes from a JSON file
 * whose path is put in the system property that OrangeConfig reads. tearDown clears that property
 * so the switch is off again for later tests.
 */
package com.alibaba.triver.kit.alibaba.prefetch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.taobao.orange.OrangeConfig;
import com.talvario.appinfo.AppGlobals;
import com.talvario.launcher.init.InitWindMill;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

/** An app's configured data requests, offered for preloading while the app is prepared. */
@RunWith(RobolectricTestRunner.class)
public class DataPreloadExtensionTest {

    /**
     * A new folder for each test, removed afterwards, that holds the config file.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A single request naming only an API, which is enough for a non-empty list.
     */
    private final List<JSONObject> requests = Collections.singletonList(JSONObject.parseObject("{\"api\":\"mtop.shop.items\"}"));

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        InitWindMill.init();
    }

    @After
    public void tearDown() {
        // Without this, the switch turned on in one test would stay on for every later test in the
        // same JVM.
        System.clearProperty(OrangeConfig.CONFIG_FILE_PROPERTY);
    }

    @Test
    public void requestsAreHandledOnlyWhileTheRemoteSwitchIsOn() throws Exception {
        DataPreloadExtension preload = new DataPreloadExtension();
        // No config property is set yet, so the switch is off and the request is refused.
        assertFalse(preload.onPreload("3000000002", 1L, requests));

        File config = folder.newFile();
        // The config group triver_common_config holds enableDataPreload as the string "true".
        Files.write(config.toPath(), "{\"triver_common_config\":{\"enableDataPreload\":\"true\"}}".getBytes(StandardCharsets.UTF_8));
        System.setProperty(OrangeConfig.CONFIG_FILE_PROPERTY, config.getAbsolutePath());
        // The same extension instance now returns true, so the switch is read when onPreload is
        // called, not when the extension is built.
        assertTrue(preload.onPreload("3000000002", 1L, requests));
    }

    @Test
    public void anAppWithoutRequestsHasNothingToPreload() {
        // An empty list is refused. No config file is set in this test.
        assertFalse(new DataPreloadExtension().onPreload("3000000002", 1L, Collections.<JSONObject>emptyList()));
    }
}
