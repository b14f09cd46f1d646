/*
 * These tests build the account sign-in screen after InitLogin has installed the designer's pages,
 * then check which fragment each entry shows and when a sign-in happens. setUp resets the
 * DesignerLogin singleton, starts the login SDK and runs InitLogin, so each test gets listeners
 * bound to its own application. tearDown signs out, runs what the sign-out posted, and only then
 * empties the singleton's callback list. The tests read the shown page through page(), which first
 * lets pending fragment work finish.
 */
package com.talvario.android.designerbusiness.login.customfragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.ali.user.mobile.login.ui.UserLoginActivity;
import com.talvario.android.designerbusiness.R;
import com.talvario.android.designerbusiness.login.utils.InitLogin;
import com.talvario.appinfo.AppGlobals;
import com.talvario.designerlogin.DesignerLogin;
import com.taobao.login4android.api.Login;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

/**
 * The login start (InitLogin, run by HSLogin's init) gives the sign-in screen the designer's own
 * pages: the password page signs in only once its agreement box is ticked; the SMS entry shows the
 * designer's mobile page.
 */
@RunWith(RobolectricTestRunner.class)
public class DesignerLoginPagesTest {

    /**
     * The order matters: the global application must be set and the singleton cleared before
     * InitLogin runs, so that InitLogin's use of DesignerLogin builds a new instance on this
     * test's application.
     */
    @Before
    public void setUp() throws Exception {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        // DesignerLogin listens on the application of its first use; each test runs in a new one.
        Field instance = DesignerLogin.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so the receiver is null; clearing it leaves no instance from an
        // earlier test.
        instance.set(null, null);
        Login.init(RuntimeEnvironment.getApplication(), "ttid", "1.0", null, null);
        // InitLogin gets an empty parameter map here; the pages it registers are all these tests
        // rely on.
        new InitLogin().init(RuntimeEnvironment.getApplication(), new HashMap<>());
    }

    @After
    public void tearDown() throws Exception {
        // Signing out comes before clearing the callbacks, so this test's own sign-out listener
        // still sees it.
        Login.logout();
        // Idling the main looper runs the work the sign-out posted, such as opening the home page,
        // while the listeners are still in place.
        shadowOf(Looper.getMainLooper()).idle();
        // This test's DesignerLogin stays on the app-wide broadcast manager: it drops the listeners
        // InitLogin gave it (the logout one opens the home page), so later tests' sign-outs don't
        // reach them.
        Field callbacks = DesignerLogin.class.getDeclaredField("callbacks");
        // The field is private, so it must be made accessible before it is read.
        callbacks.setAccessible(true);
        ((List<?>) callbacks.get(DesignerLogin.getInstance())).clear();
    }

    /**
     * Returns the first fragment only after the looper is idle, because fragment commits are
     * posted and would not show up yet; index 0 assumes the sign-in page is the first fragment in
     * the manager.
     */
    private Fragment page(ActivityController<UserLoginActivity> controller) {
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get().getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void thePasswordPageSignsInOnlyWithTheAgreementTicked() {
        // setup() drives create, start and resume, so the views can be clicked right away.
        ActivityController<UserLoginActivity> controller = Robolectric.buildActivity(UserLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserLoginActivity.class)).setup();
        Fragment page = page(controller);
        assertTrue(page instanceof CustomLoginFragment);
        UserLoginActivity screen = controller.get();
        ((EditText) screen.findViewById(R.id.aliuser_login_account_et)).setText("lin@example.com");

        // This first click comes before the agreement box is ticked: the screen must show the
        // toast and start no session.
        screen.findViewById(R.id.aliuser_login_login_btn).performClick();
        // The toast text is matched exactly, so any change to the message string breaks this test.
        assertEquals("请阅读并勾选页面协议", ShadowToast.getTextOfLatestToast());
        assertFalse(Login.checkSessionValid());

        // Ticking the box happens before the second click; after it the same button signs in and
        // the screen finishes.
        screen.findViewById(R.id.iv_login_provision_check).performClick();
        screen.findViewById(R.id.aliuser_login_login_btn).performClick();
        assertTrue(Login.checkSessionValid());
        assertTrue(screen.isFinishing());
        // Destroying the screen keeps its views and listeners from leaking into the next test.
        controller.pause().stop().destroy();
    }

    @Test
    public void theSmsEntryShowsTheMobilePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserLoginActivity.class);
        // With this extra set to true, the screen opens the mobile page in place of the password
        // page.
        intent.putExtra("smsLogin", true);
        ActivityController<UserLoginActivity> controller = Robolectric.buildActivity(UserLoginActivity.class, intent).setup();
        assertTrue(page(controller) instanceof CustomLoginMobileFragment);
        controller.pause().stop().destroy();
    }

    @Test
    public void thePasswordPagesSmsSwitchAndRegisterLinkOpenTheirPages() {
        ActivityController<UserLoginActivity> controller = Robolectric.buildActivity(UserLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserLoginActivity.class)).setup();
        page(controller);
        // The SMS switch replaces the page; page() idles again so the replacement is committed
        // before it is checked.
        controller.get().findViewById(R.id.aliuser_login_switch_smslogin).performClick();
        assertTrue(page(controller) instanceof CustomLoginMobileFragment);
        controller.pause().stop().destroy();

        // A new screen is built so the register link is clicked on the password page, not on the
        // mobile page that the switch left showing.
        controller = Robolectric.buildActivity(UserLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserLoginActivity.class)).setup();
        page(controller);
        controller.get().findViewById(R.id.aliuser_reg_tv).performClick();
        assertTrue(page(controller) instanceof CustomMobileRegisterFragment);
        controller.pause().stop().destroy();
    }
}
