/*
 * Starts DesignerLoginPortalActivity on top of a fresh DesignerLogin and a Login set up for the
 * test application, then signs in through Login and checks how the portal reacts. setUp clears
 * DesignerLogin's static instance by reflection before the portal is built. tearDown destroys any
 * portal still alive and logs out, so each test starts signed out. The second test destroys the
 * portal itself and sets controller to null so tearDown skips it.
 */
package com.talvario.android.designerbusiness.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.talvario.appinfo.AppGlobals;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.valrinor.R;
import com.taobao.login4android.api.Login;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/** The role-select login portal: its buttons, and the designer home that a sign-in leads to. */
@RunWith(RobolectricTestRunner.class)
public class DesignerLoginPortalActivityTest {

    private Application app;
    /**
     * Null once a test has destroyed the portal itself.
     */
    private ActivityController<DesignerLoginPortalActivity> controller;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppGlobals.setApplication(app);
        // DesignerLogin listens on the application of its first use; each test runs in a new one
        Field instance = DesignerLogin.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Login is set up with this test's application before the portal activity is built.
        Login.init(app, "ttid", "1.0", null, null);
        controller = Robolectric.buildActivity(DesignerLoginPortalActivity.class).setup();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
        // Logging out leaves no valid session behind for the next test.
        Login.logout();
    }

    @Test
    public void signInFromThePortalClosesItAndOpensTheDesignerHome() {
        DesignerLoginPortalActivity portal = controller.get();
        assertFalse(portal.isFinishing());

        // The sign-in reaches the portal only after the main looper is idled.
        Login.signIn("lin@example.com", "Lin", null);
        shadowOf(Looper.getMainLooper()).idle();

        // A sign-in makes the portal finish itself and start the homeProxy link.
        assertTrue(portal.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("talvario://m.talvario.com/homeProxy", next.getDataString());
    }

    @Test
    public void backButtonClosesThePortalAndItHearsNoLaterSignIn() {
        DesignerLoginPortalActivity portal = controller.get();
        // The back button only finishes the portal; its listener is dropped later, when the
        // lifecycle reaches destroy.
        portal.findViewById(R.id.portal_btn_back).performClick();
        assertTrue(portal.isFinishing());
        // Runs the portal through pause, stop and destroy, so its destroy step runs before the
        // sign-in.
        controller.pause().stop().destroy();
        // Set to null so tearDown doesn't destroy the portal a second time.
        controller = null;

        // A sign-in after the portal is gone must start no activity.
        Login.signIn("lin@example.com", "Lin", null);
        shadowOf(Looper.getMainLooper()).idle();
        // the destroyed portal took itself off the login listeners: nothing opens
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
