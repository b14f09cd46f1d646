/*
 * Robolectric tests that open the home MainActivity on its workTable tab as a signed-in user and
 * inspect the page MainFragment shows for that tab. The first test checks that the page is a
 * visible WorkResourceFragment whose pager has exactly one page, with the expected title and a
 * WorkResourceCollectionFragment item. The second uses reflection on DesignerLogin's callbacks
 * list to count login callbacks belonging to collection pages: one after start, still one after
 * recreate, none after destroy. Setup passes a temporary folder to DesignerLoginReset and
 * initialises the DX container before any screen is built; teardown hands the same application
 * back to DesignerLoginReset.end.
 */
package com.talvario.designercollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talvario.android.homepage.MainActivity;
import com.talvario.android.homepage.MainFragment;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.dxcext.InitTalvarioContainer;
import com.taobao.login4android.api.Login;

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

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

/** The home tab bar's "workTable" tab gets its page from the "workTable" component: the collections pager. */
@RunWith(RobolectricTestRunner.class)
public class WorkTableTabTest {

    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    private Application app;

    @Before
    public void setUp() throws Exception {
        // start receives the temporary folder and returns the application used for the intents and
        // for tearDown.
        app = DesignerLoginReset.start(answers.getRoot());
        // the launcher starts the DX container that the home tab, built beside this one, needs
        new InitTalvarioContainer().initTalvarioDxc(app, new HashMap<>());
    }

    @After
    public void tearDown() throws Exception {
        DesignerLoginReset.end(app);
    }

    @Test
    public void workTableTabShowsTheCollectionsPager() {
        // Sign-in happens before the activity is built, so the home screen starts already signed
        // in.
        Login.signIn("lin@example.com", "Lin", null);
        Intent intent = new Intent(app, MainActivity.class).putExtra("tab", "workTable");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Idling runs the posted fragment transactions, so MainFragment and its tab page are
        // attached before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        MainFragment main = null;
        // Keeps the last MainFragment among the activity's top-level fragments. If there is none,
        // main stays null and the child lookup below throws a NullPointerException.
        for (Fragment fragment : home.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainFragment) {
                main = (MainFragment) fragment;
            }
        }

        Fragment tab = main.getChildFragmentManager().findFragmentByTag("WorkResourceFragment");
        assertTrue(tab instanceof WorkResourceFragment);
        assertTrue(tab.isVisible());
        ViewPager pager = tab.requireView().findViewById(R.id.viewpager);
        // The count, the single title and the single item are all checked, so adding a second page
        // to the work table breaks this test.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("商品收藏", pager.getAdapter().getPageTitle(0).toString());
        // The cast assumes the pager's adapter is a FragmentPagerAdapter.
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof WorkResourceCollectionFragment);
        // Running pause, stop and destroy lets the activity's teardown callbacks run before
        // tearDown resets the login.
        home.pause().stop().destroy();
    }

    @Test
    public void aRecreatedScreenLeavesOneCollectionPageLoginCallback() throws Exception {
        Login.signIn("lin@example.com", "Lin", null);
        Intent intent = new Intent(app, MainActivity.class).putExtra("tab", "workTable");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, collectionPageCallbacks());

        // recreate destroys the first activity and builds a new one. A count that stays at 1 means
        // the old page's callback was removed, not kept alongside the new one.
        home.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, collectionPageCallbacks());
        home.pause().stop().destroy();
        // After destroy, no collection-page callback is left in DesignerLogin.
        assertEquals(0, collectionPageCallbacks());
    }

    /** The login callbacks of collection pages that DesignerLogin holds. */
    private static int collectionPageCallbacks() throws Exception {
        // Reads the private field "callbacks" by name, so renaming it in DesignerLogin makes this
        // helper throw NoSuchFieldException.
        Field callbacks = DesignerLogin.class.getDeclaredField("callbacks");
        callbacks.setAccessible(true);
        int count = 0;
        for (Object callback : (List<?>) callbacks.get(DesignerLogin.getInstance())) {
            // A callback counts only if its class is declared inside
            // WorkResourceCollectionFragment, such as an anonymous or inner class. Callbacks from
            // other screens are ignored.
            if (callback.getClass().getEnclosingClass() == WorkResourceCollectionFragment.class) {
                count++;
            }
        }
        return count;
    }
}
