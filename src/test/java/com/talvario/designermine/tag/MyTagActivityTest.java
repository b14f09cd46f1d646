/*
 * Builds MyTagActivity from an explicit intent and checks that it hosts a MyTagFragment with a
 * created view, and that the back button finishes it. The gateway folder is empty, so the tag
 * list's requests get no answers and only the screen's structure is checked.
 */
package com.talvario.designermine.tag;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talvario.appinfo.AppGlobals;
import com.talvario.designermine.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyTagActivityTest {

    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    @Before
    public void pointGatewayAtEmptyFolder() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        // No answer files are written, so any tag list request fails as if there were no network.
        System.setProperty("mtopsdk.answers.dir", answers.getRoot().getAbsolutePath());
    }

    @After
    public void clearGateway() {
        System.clearProperty("mtopsdk.answers.dir");
    }

    @Test
    public void myTagScreenOpensTheTagListAndBackCloses() {
        // An explicit intent names the class directly; unlike the other screens, no link or route
        // is involved.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyTagActivity.class);

        FragmentActivity activity = Robolectric.buildActivity(MyTagActivity.class, intent).setup().get();

        Fragment shown = null;
        // The loop keeps the last MyTagFragment among the activity's fragments.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyTagFragment) {
                shown = fragment;
            }
        }
        assertNotNull(shown);
        assertNotNull(shown.getView());
        activity.findViewById(R.id.nav_back).performClick();
        // A finishing activity shows that back called finish.
        assertTrue(activity.isFinishing());
    }
}
