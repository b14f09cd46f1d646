/*
 * Checks the login step of the Nav router: a link carrying needLogin=true, opened while signed
 * out, starts the login activity instead of its page. After sign-in the page starts with needLogin
 * removed from its URI and its other parameters kept. setUp resets login state into a temporary
 * folder and initialises login. It then takes a copy of Nav's static preprocessor and hooker
 * registrations, empties them, and lets InitNav register its own. tearDown ends the login and puts
 * the copies back. The copy must be taken before InitNav runs, so that only InitNav's
 * registrations route the test's link.
 */
package com.talvario.designerlogin.preprocessors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.talvario.android.designerbusiness.login.activity.DesignerLoginActivity;
import com.talvario.android.designerbusiness.login.utils.InitLogin;
import com.talvario.designermine.activity.AboutUsActivity;
import com.talvario.launcher.init.InitNav;
import com.talvario.test.DesignerLoginReset;
import com.talvario.test.MainLooperWait;
import com.taobao.android.nav.Nav;
import com.taobao.login4android.api.Login;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** A link marked needLogin goes to the login screen first, and to its page once the user signs in. */
@RunWith(RobolectricTestRunner.class)
public class NavLoginPreProcessorTest {

    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    private Application app;
    /**
     * This maps each static field name to the copy taken in setUp, and the restore pass reads the
     * copies back from here.
     */
    private final Map<String, Object> navBefore = new HashMap<>();

    /**
     * The router's registrations are static: the launcher's InitNav adds to them once per process, not once per test,
     * and other tests' hooks stay. The test routes with InitNav's alone, and puts the others back after.
     */
    @SuppressWarnings("unchecked")
    private void navRegistrations(boolean restore) throws Exception {
        // List fields are copied whole. Any other value is treated as a map from priority to a
        // list of hookers.
        for (String name : new String[]{"sPreprocessors", "sStickPreprocessors", "sHookers"}) {
            // getDeclaredField throws if the router has no field of that name, which fails setUp
            // rather than letting the test run with leftover hooks.
            Field field = Nav.class.getDeclaredField(name);
            field.setAccessible(true);
            Object now = field.get(null);
            if (now instanceof List) {
                if (restore) {
                    ((List<Object>) now).clear();
                    ((List<Object>) now).addAll((List<Object>) navBefore.get(name));
                } else {
                    // The copy is taken before clearing; storing the live list itself would leave
                    // an empty snapshot once it is cleared.
                    navBefore.put(name, new ArrayList<>((List<Object>) now));
                    ((List<Object>) now).clear();
                }
            } else if (restore) {
                ((Map<Integer, List<Object>>) now).clear();
                ((Map<Integer, List<Object>>) now).putAll((Map<Integer, List<Object>>) navBefore.get(name));
            } else {
                // Each inner list is copied as well, so later changes to the router's lists do not
                // reach the snapshot. The TreeMap keeps priorities in ascending order, so putAll
                // restores them in that order.
                Map<Integer, List<Object>> copy = new TreeMap<>();
                ((Map<Integer, List<Object>>) now).forEach((priority, hookers) -> copy.put(priority, new ArrayList<>(hookers)));
                navBefore.put(name, copy);
                ((Map<Integer, List<Object>>) now).clear();
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        app = DesignerLoginReset.start(answers.getRoot());
        // Login is initialised before the snapshot is taken, so anything it registers on Nav is
        // cleared with the rest.
        new InitLogin().init(app, new HashMap<>());
        navRegistrations(false);
        // InitNav runs after the clearing, so its registrations are the only ones the test's link
        // passes through.
        new InitNav().init(app, new HashMap<>());
    }

    @After
    public void tearDown() throws Exception {
        DesignerLoginReset.end(app);
        // The restore runs after the login reset and puts back whatever other tests had
        // registered.
        navRegistrations(true);
    }

    @Test
    public void signedOutUserSignsInBeforeTheMarkedPageOpensWithoutTheMark() throws InterruptedException {
        Nav.from(app).toUri("talvario://m.talvario.com/aboutUs?needLogin=true&from=mine");
        // getNextStartedActivity takes the intent off the queue, so the null from
        // peekNextStartedActivity shows that the page did not start beside the login screen.
        Intent first = shadowOf(app).getNextStartedActivity();
        assertEquals(DesignerLoginActivity.class.getName(), first.getComponent().getClassName());
        assertNull(shadowOf(app).peekNextStartedActivity());

        // what the login screen does with the account it is given
        Login.signIn("lin@example.com", "Lin", null);
        Intent[] page = new Intent[1];
        // The page is started only after sign-in reaches the router, and later than this call
        // returns. Because reading the queue consumes the intent, the lambda stores it in the
        // array slot for the asserts.
        MainLooperWait.idleUntil(3000, () -> (page[0] = shadowOf(app).getNextStartedActivity()) != null);

        assertEquals(AboutUsActivity.class.getName(), page[0].getComponent().getClassName());
        // needLogin=true is gone from the URI while from=mine is kept as it was.
        assertEquals("talvario://m.talvario.com/aboutUs?from=mine", page[0].getDataString());
    }
}
