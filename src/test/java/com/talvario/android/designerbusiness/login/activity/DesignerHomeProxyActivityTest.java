package com.talvario.android.designerbusiness.login.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talvario.appinfo.AppGlobals;
import com.talvario.designerlogin.DesignerLogin;
import com.taobao.login4android.api.Login;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The home proxy runs the Ali login on start and opens the home link. */
@RunWith(RobolectricTestRunner.class)
public class DesignerHomeProxyActivityTest {

    private ActivityController<DesignerHomeProxyActivity> controller;

    /** Where an earlier test registered the program's link gates, the home link waits for a sign-in on the login singleton. */
    @After
    public void close() {
        controller.destroy();
        DesignerLogin.getInstance().clearLoginCallback();
    }

    @Test
    public void signedOutItFinishesAndSignsNoAccountIn() {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.setApplication(app);
        Login.init(app, "ttid", "1.0", null, null);
        Login.logout();

        controller = Robolectric.buildActivity(DesignerHomeProxyActivity.class).setup();

        assertTrue(controller.get().isFinishing());
        assertNull(Login.getSid());
    }
}
