package com.talvario.android.designerbusiness.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.talvario.appinfo.AppGlobals;
import com.taobao.login4android.api.Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The home proxy runs the Ali login on start and opens the home link. */
@RunWith(RobolectricTestRunner.class)
public class DesignerHomeProxyActivityTest {

    @Test
    public void signedOutItOpensTheHomeLinkAndSignsNoAccountIn() {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.setApplication(app);
        Login.init(app, "ttid", "1.0", null, null);
        Login.logout();

        ActivityController<DesignerHomeProxyActivity> controller =
                Robolectric.buildActivity(DesignerHomeProxyActivity.class).setup();

        assertTrue(controller.get().isFinishing());
        assertEquals("talvario://m.talvario.com/index?needLogin=true",
                shadowOf(app).getNextStartedActivity().getDataString());
        assertNull(Login.getSid());
        controller.destroy();
    }
}
