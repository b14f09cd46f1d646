/*
 * Checks that a follow click on a card, passed through the container's click handler, starts the
 * login screen when nobody is signed in. setUp resets the login state with answers from a
 * temporary folder, then starts login and the card container in that order; tearDown undoes the
 * reset. The test turns on screen tracking, opens a host page, builds a container on it and fires
 * the click event with its arguments.
 */
package com.talvario.dxcext.event;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.talvario.android.designerbusiness.login.activity.DesignerLoginActivity;
import com.talvario.android.designerbusiness.login.utils.InitLogin;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.core.click.TalvarioContainerClick;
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

import java.util.HashMap;

/** A card's follow click goes to the registered follow handler, which asks a signed-out user to sign in first. */
@RunWith(RobolectricTestRunner.class)
public class FollowEventTest {

    /**
     * A fresh folder for each test; DesignerLoginReset.start receives its root.
     */
    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    private Application app;

    @Before
    public void setUp() throws Exception {
        // start returns the application that the rest of setUp and tearDown use.
        app = DesignerLoginReset.start(answers.getRoot());
        // Both inits receive the same application and empty parameter maps.
        new InitLogin().init(app, new HashMap<>());
        new InitTalvarioContainer().initTalvarioDxc(app, new HashMap<>());
    }

    @After
    public void tearDown() throws Exception {
        DesignerLoginReset.end(app);
    }

    @Test
    public void followClickOfASignedOutUserOpensTheLoginScreen() {
        // the application tracks its screens from start; the card's page is the one on top
        ActivityHelper.init(app);
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        TalvarioLayoutContainer container = new TalvarioLayoutContainer.Builder(page.get()).setPageName("Page_Test").build();

        // The event array holds the name "followClick" and its argument "designer-7"; the clicked
        // view is a bare view on the page.
        new TalvarioContainerClick(container).onClick(new View(page.get()), new Object[]{"followClick", "designer-7"}, null);

        // Idled so anything the handler posts to the main thread runs before the started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DesignerLoginActivity.class.getName(), started.getComponent().getClassName());
        // Closes the host page so it does not outlive the test.
        page.pause().stop().destroy();
    }
}
