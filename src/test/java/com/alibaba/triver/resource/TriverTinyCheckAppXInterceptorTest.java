/*
 * Checks when the launch interceptor demands a framework minimum-version check. The engine type is
 * read from the app model's extendInfos. MINIAPP needs the check and passes it once init has seen
 * the context; PHA, or a context with no app info, skips it.
 */
package com.alibaba.triver.resource;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.prepare.PrepareContext;
import com.alibaba.fastjson.JSONObject;
import com.talvario.appinfo.AppGlobals;
import com.talvario.launcher.init.InitWindMill;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TriverTinyCheckAppXInterceptorTest {

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        InitWindMill.init();
    }

    /**
     * Wraps an AppModel whose extendInfos hold only engineType into a prepare context for app
     * 3000000001.
     */
    private static PrepareContext launchOf(String engineType) {
        PrepareContext context = new PrepareContext("3000000001", new Bundle(), new Bundle());
        AppModel appModel = new AppModel();
        JSONObject extendInfos = new JSONObject();
        extendInfos.put("engineType", engineType);
        appModel.setExtendInfos(extendInfos);
        context.setupAppInfo(appModel);
        return context;
    }

    @Test
    public void aMiniAppLaunchIsCheckedAndPasses() {
        TriverTinyCheckAppXInterceptor interceptor = new TriverTinyCheckAppXInterceptor();
        PrepareContext context = launchOf("MINIAPP");
        interceptor.init(context, null);

        assertFalse(interceptor.notNeedCheckSdkVersion(context));
        assertTrue(interceptor.checkAppxMinVersion(context));
        // A null context must fail the check rather than throw.
        assertFalse(interceptor.checkAppxMinVersion(null));
    }

    @Test
    public void aLaunchOfAnotherEngineNeedsNoFrameworkCheck() {
        TriverTinyCheckAppXInterceptor interceptor = new TriverTinyCheckAppXInterceptor();

        assertTrue(interceptor.notNeedCheckSdkVersion(launchOf("PHA")));
        // Null bundles and no app model still count as needing no check.
        assertTrue(interceptor.notNeedCheckSdkVersion(new PrepareContext("3000000001", null, null)));
    }
}
