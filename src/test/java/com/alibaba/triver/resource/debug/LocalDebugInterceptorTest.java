/*
 * Checks the local debug interceptor after the SETUP step. With enableLocalDebug on in the
 * OrangeConfig file, a launch that carries DebugInfo in its scene params must get a mock app model
 * for 3000000001 with the debug package URL, an asynchronous update mode and a flag to delete
 * files on exit. With the switch off, the context gets no app model and no flag.
 */
package com.alibaba.triver.resource.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.alibaba.ariver.resource.api.prepare.PrepareContext;
import com.alibaba.ariver.resource.api.prepare.PrepareStep;
import com.alibaba.ariver.resource.api.prepare.StepType;
import com.alibaba.ariver.resource.api.prepare.UpdateMode;
import com.talvario.appinfo.AppGlobals;
import com.talvario.launcher.init.InitWindMill;
import com.taobao.orange.OrangeConfig;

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

@RunWith(RobolectricTestRunner.class)
public class LocalDebugInterceptorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A step whose type is SETUP, the step the interceptor is told has finished.
     */
    private static final PrepareStep SETUP = () -> StepType.SETUP;

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        InitWindMill.init();
    }

    @After
    public void tearDown() {
        System.clearProperty(OrangeConfig.CONFIG_FILE_PROPERTY);
    }

    /**
     * The DebugInfo goes into the scene params, the third constructor argument, not into the start
     * params.
     */
    private static PrepareContext debugLaunch() {
        Bundle sceneParams = new Bundle();
        sceneParams.putSerializable("debugInfo", new DebugInfo("http://127.0.0.1/debug.tar"));
        return new PrepareContext("3000000001", new Bundle(), sceneParams);
    }

    @Test
    public void aDebugLaunchGetsTheMockAppInfoWithThePackageUnderDebug() throws Exception {
        File config = folder.newFile("orange.json");
        Files.write(config.toPath(), "{\"triver_common_config\": {\"enableLocalDebug\": \"true\"}}"
                .getBytes(StandardCharsets.UTF_8));
        // Points OrangeConfig at the file; tearDown clears the property so the switch-off test
        // sees no config.
        System.setProperty(OrangeConfig.CONFIG_FILE_PROPERTY, config.getPath());
        PrepareContext context = debugLaunch();
        LocalDebugInterceptor interceptor = new LocalDebugInterceptor();
        interceptor.init(context, null);

        assertFalse(interceptor.after(SETUP, null));

        assertEquals("3000000001", context.getAppModel().getAppId());
        assertEquals("http://127.0.0.1/debug.tar", context.getAppModel().getAppInfoModel().getPackageUrl());
        assertSame(UpdateMode.ASYNC, context.updateMode);
        assertTrue(context.getSceneParams().getBoolean("deleteFileWhenExit"));
    }

    @Test
    public void withLocalDebugSwitchedOffTheLaunchKeepsItsAppInfo() {
        PrepareContext context = debugLaunch();
        LocalDebugInterceptor interceptor = new LocalDebugInterceptor();
        interceptor.init(context, null);

        interceptor.after(SETUP, null);

        // The interceptor set no app model, so the context's stays null.
        assertNull(context.getAppModel());
        assertFalse(context.getSceneParams().getBoolean("deleteFileWhenExit"));
    }
}
