/*
 * Checks the app-destroy extension point, reached through the extensions registered by
 * InitWindMill.init. For a mini app it must write the asyncload request scene into the start
 * params, and it must leave them untouched when the engine params name another engine.
 */
package com.alibaba.triver.miniapp.appx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.triver.point.OnAppDestroyPoint;
import com.talvario.appinfo.AppGlobals;
import com.talvario.launcher.init.InitWindMill;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppxUpdateExtensionTest {

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        InitWindMill.init();
    }

    @Test
    public void aDestroyedMiniAppAsksForTheFrameworkPackageInTheBackground() {
        // With no engineType in the engine params, the destroyed app counts as a mini app.
        Bundle startParams = new Bundle();

        ExtensionPoint.as(OnAppDestroyPoint.class).create().onReceiveInMainProcess(startParams, new Bundle());

        // The scene is written into the start params bundle that was passed in, so the test reads
        // it back from that same bundle.
        assertEquals("asyncload", startParams.getString("request_scene"));
    }

    @Test
    public void aDestroyedAppOfAnotherEngineAsksForNothing() {
        Bundle startParams = new Bundle();
        Bundle engineParams = new Bundle();
        // WIDGET is not the mini app engine, so no scene should be written.
        engineParams.putString("engineType", "WIDGET");

        ExtensionPoint.as(OnAppDestroyPoint.class).create().onReceiveInMainProcess(startParams, engineParams);

        assertNull(startParams.getString("request_scene"));
    }
}
