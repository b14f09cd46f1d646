/*
 * Opens the home MainActivity on its "mine" tab and checks which MineFragment panels show for
 * signed-out, signed-in, trust-login and authorised users. setUp hands a temporary folder to
 * DesignerLoginReset.start, and tests write canned gateway answers into that folder, most of them
 * through answer(). openHome records every home screen it opens, so tearDown can pause, stop and
 * destroy each one before login is reset. Tests find the mine page as the child of MainFragment
 * tagged "MineFragment". They turn on trust login by tapping the authorisation intro, then poll
 * the main looper with waitFor until the panels settle.
 */
package com.talvario.designermine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.talvario.android.homepage.MainActivity;
import com.talvario.android.homepage.MainFragment;
import com.taobao.ihomed.R;
import com.taobao.login4android.api.Login;

import com.talvario.android.designerbusiness.login.activity.DesignerLoginActivity;
import com.talvario.android.designerbusiness.login.utils.InitLogin;
import com.talvario.android.userauth.provider.UserAuthProvider;
import com.talvario.base.KV;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.dxcext.InitTalvarioContainer;
import com.talvario.test.DesignerLoginReset;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The home tab bar's "mine" tab gets its page from the "mine" component. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    private Application app;
    /**
     * Every controller that openHome builds is kept here, so tearDown can end it.
     */
    private final List<ActivityController<MainActivity>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = DesignerLoginReset.start(answers.getRoot());
        // the launcher starts the DX container that the home tab, built beside this one, needs
        new InitTalvarioContainer().initTalvarioDxc(app, new HashMap<>());
    }

    @After
    public void tearDown() throws Exception {
        // the home provider's streams are shared by every home screen of the process: close these
        for (ActivityController<MainActivity> screen : screens) {
            // Pausing, stopping and destroying takes each screen through the rest of its
            // lifecycle, so none of them stays on the shared streams after the test.
            screen.pause().stop().destroy();
        }
        // Login is reset only after the screens are gone, so none of them sees the reset.
        DesignerLoginReset.end(app);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The loop runs at most 300 rounds of a main-looper idle and a 10 ms sleep, roughly 3
        // seconds plus idle time. It returns quietly when the rounds run out, and the assert that
        // follows reports the failure.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private MainActivity openHome(String tab) {
        Intent intent = new Intent(app, MainActivity.class);
        // The "tab" extra picks the tab that the home screen opens on.
        intent.putExtra("tab", tab);
        // setup takes the activity through create, start and resume.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, intent).setup();
        screens.add(screen);
        MainActivity home = screen.get();
        // Running the looper after setup lets the tab's page be added before the activity is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Returns the first MainFragment among the activity's top-level fragments.
     */
    private static Fragment mainFragment(MainActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainFragment) {
                return fragment;
            }
        }
        // A missing MainFragment fails with a message here, instead of a NullPointerException in
        // the caller.
        throw new AssertionError("no MainFragment");
    }

    @Test
    public void mineTabShowsTheMinePageWithTheSignedInStateWithoutTrustLogin() {
        // Signing in before openHome means the page is built already signed in; this test never
        // runs InitLogin.
        Login.signIn("lin@example.com", "Lin", null);

        MainActivity home = openHome("mine");
        Fragment mine = mainFragment(home).getChildFragmentManager().findFragmentByTag("MineFragment");

        assertTrue(mine instanceof MineFragment);
        assertTrue(mine.isVisible());
        View page = mine.requireView();
        // The page's parent is the home layout's tab container, so the mine page sits inside the
        // tab bar's own container.
        assertEquals(R.id.fl_tab_container, ((View) page.getParent()).getId());
        // signed in without a trusted (taobao) session: no grade panel, the authorisation intro shows
        assertEquals(View.GONE, page.findViewById(R.id.user_grade_panel).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.user_auth_intro_panel).getVisibility());
    }

    @Test
    public void signedOutUserSignsInFirstAndThenGetsTheMinePage() {
        // InitLogin runs here, before the home opens, and the test then expects a signed-out mine
        // tab to start the login screen in place of its page.
        new InitLogin().init(app, new HashMap<>());
        MainActivity home = openHome("mine");
        Fragment main = mainFragment(home);
        // While signed out, MainFragment has no child tagged "MineFragment".
        assertNull(main.getChildFragmentManager().findFragmentByTag("MineFragment"));
        Intent login = shadowOf(app).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(DesignerLoginActivity.class.getName(), login.getComponent().getClassName());

        // what the login screen does with the account it is given
        Login.signIn("lin@example.com", "Lin", null);
        // Running the looper lets the sign-in reach the tab, which then adds the mine page.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment mine = main.getChildFragmentManager().findFragmentByTag("MineFragment");
        assertTrue(mine instanceof MineFragment);
        assertTrue(mine.isVisible());
    }

    @Test
    public void authIntroTrustLoginOfMineLoginCallbackTurnsThePageToTheUnauthorisedState() throws Exception {
        Login.signIn("lin@example.com", "Lin", null);
        new InitLogin().init(app, new HashMap<>());
        MainActivity home = openHome("mine");
        View page = mainFragment(home).getChildFragmentManager().findFragmentByTag("MineFragment").requireView();
        // The assets panel shows before trust login, and it must be GONE by the end of the test.
        assertEquals(View.VISIBLE, page.findViewById(R.id.user_assets_panel).getVisibility());

        // the gateway hands out the user token that the trust login asks for
        Files.write(new File(answers.getRoot(), "mtop.valrinor.member.ucc.applyUserToken_1.0.json").toPath(),
                "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"data\":\"token-1\"}}".getBytes(StandardCharsets.UTF_8));
        // Tapping the intro starts the trust login, which asks the gateway for the token written
        // just above.
        page.findViewById(R.id.user_auth_intro_panel).performClick();
        waitFor(() -> DesignerLogin.getInstance().isTrustLoginEnabled());
        assertTrue(DesignerLogin.getInstance().isTrustLoginEnabled());

        // the page checks the authorisation 300 ms later; no user info comes, so it counts as unfinished
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> page.findViewById(R.id.user_assets_panel).getVisibility() == View.GONE);
        assertEquals(View.GONE, page.findViewById(R.id.user_assets_panel).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.user_grade_panel).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.user_auth_intro_panel).getVisibility());
        // The "mine" store's "auth_dialog_showed" flag must be true once the check has run.
        assertTrue(KV.getInstance("mine").getBoolean("auth_dialog_showed", false));
    }

    /**
     * Every answer written through this method is for version 1.0 of its API.
     */
    private void answer(String api, String body) throws Exception {
        Files.write(new File(answers.getRoot(), api + "_1.0.json").toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /** Signs in, opens the mine tab and turns on the trust login through its authorisation intro. */
    private View mineWithTrustLogin() throws Exception {
        // the page's data provider is one for the process: a mine page that an earlier test left
        // open would take this page's results
        Field provider = Class.forName(MineDataProvider.class.getName() + "$SingletonHolder").getDeclaredField("INSTANCE");
        // The holder's INSTANCE field is made writable, so a new provider can replace the one that
        // earlier tests used.
        provider.setAccessible(true);
        // The constructor is reached through reflection, so newInstance can build a provider that
        // replaces the held one.
        Constructor<MineDataProvider> fresh = MineDataProvider.class.getDeclaredConstructor();
        fresh.setAccessible(true);
        provider.set(null, fresh.newInstance());
        // The sign-in and InitLogin come in the same order as in the trust login test above.
        Login.signIn("lin@example.com", "Lin", null);
        new InitLogin().init(app, new HashMap<>());
        MainActivity home = openHome("mine");
        View page = mainFragment(home).getChildFragmentManager().findFragmentByTag("MineFragment").requireView();
        // The token answer is written after the page opens and before the tap that asks for it.
        answer("mtop.valrinor.member.ucc.applyUserToken", "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"data\":\"token-1\"}}");
        page.findViewById(R.id.user_auth_intro_panel).performClick();
        waitFor(() -> DesignerLogin.getInstance().isTrustLoginEnabled());
        // The clock is moved 300 ms on, so the page's delayed authorisation check has run before
        // the page is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return page;
    }

    /**
     * The grade answer puts the user at growth 130, between the current level's 100 and the next
     * level's 200. That gives (130 - 100) / (200 - 100) = 0.3, the 30 that the progress test
     * asserts.
     */
    private static final String GRADE_L2_AT_130_OF_100_TO_200 = "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"data\":{"
            + "\"userSelectionGradeInfo\":{\"gradeLevel\":\"L2\",\"gradeGrowth\":130},\"tips\":\"30 to go\","
            + "\"currentSelectionGradeDTO\":{\"gradeGrowth\":100},\"nextSelectionGradeDTO\":{\"gradeGrowth\":200}}}}";

    @Test
    public void unauthorisedUserKeepsTheGradePanelHiddenAndHisInfoEndsTheLoading() throws Exception {
        // A grade answer and a login info answer are written, but no pro user info answer.
        answer("mtop.taobao.ihome.designer.selection.grade.user.info.query", GRADE_L2_AT_130_OF_100_TO_200);
        answer("mtop.valrinor.app.router.loginInfo.get", "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"data\":{\"nick\":\"Lin\"}}}");
        View page = mineWithTrustLogin();

        // no pro user info comes, so the authorisation counts as unfinished
        waitFor(() -> page.findViewById(R.id.loading).getVisibility() == View.GONE);
        // The loading view must end GONE even though the user stays unauthorised.
        assertEquals(View.GONE, page.findViewById(R.id.loading).getVisibility());
        // The intro stays visible because the authorisation is still unfinished.
        assertEquals(View.VISIBLE, page.findViewById(R.id.user_auth_intro_panel).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.user_grade_panel).getVisibility());
    }

    @Test
    public void authorisedUserGetsHisGradeProgressFilledByTheShareHeHasCome() throws Exception {
        answer("mtop.taobao.ihome.designer.selection.grade.user.info.query", GRADE_L2_AT_130_OF_100_TO_200);
        // This pro user info answer, confirmed with the role "designer", is what lets the page
        // count the user as authorised.
        answer("mtop.taobao.ihome.content.client.designer.pro.user.info.query", "{\"ret\":[\"SUCCESS::ok\"],\"data\":{"
                + "\"code\":\"SUCCESS\",\"data\":{\"confirmed\":true,\"roleList\":[\"designer\"],\"nickName\":\"Lin\"}}}");
        // The finally block runs even when an assert fails, so a failure cannot leave the
        // authorised info cached for later tests.
        try {
            View page = mineWithTrustLogin();

            waitFor(() -> page.findViewById(R.id.user_grade_panel).getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, page.findViewById(R.id.user_grade_panel).getVisibility());
            assertEquals(View.VISIBLE, page.findViewById(R.id.user_assets_panel).getVisibility());
            // level 2 is 30% of the way from 100 to 200: the second segment's right (reached) part
            // weighs 30, its left part 70
            View panel = page.findViewById(R.id.user_grade_panel);
            assertEquals(30f, ((LinearLayout.LayoutParams) panel.findViewById(R.id.progress2_right).getLayoutParams()).weight, 0.01f);
            // The left part takes what remains of 100, so 100 - 30 = 70.
            assertEquals(70f, ((LinearLayout.LayoutParams) panel.findViewById(R.id.progress2_left).getLayoutParams()).weight, 0.01f);
        } finally {
            // the authorised user info is kept for the whole process
            UserAuthProvider.clearCache();
        }
    }
}
