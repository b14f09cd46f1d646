/*
 * Robolectric tests for the screen that the editRecommendItem deep link opens. Each test first
 * checks that the package manager resolves a VIEW intent carrying id, title, count, desc and an
 * empty coverUrl inside the app, then builds the activity from that intent. One test reads the
 * name and count fields and checks that back finishes the screen. The other opens the add-cover
 * dialog and checks that its album choice starts ImagePickActivity. A system property names a
 * fresh, empty temporary folder as the answers directory before each test and is cleared after it.
 */
package com.talvario.designercollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.talvario.android.gallery.pick.image.ImagePickActivity;
import com.talvario.appinfo.AppGlobals;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class EditRecommendItemActivityTest {

    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    @Before
    public void pointGatewayAtEmptyFolder() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        // The rule gives each test a new empty folder; clearGateway removes the property so it
        // does not carry into other test classes in the same JVM.
        System.setProperty("mtopsdk.answers.dir", answers.getRoot().getAbsolutePath());
    }

    @After
    public void clearGateway() {
        System.clearProperty("mtopsdk.answers.dir");
    }

    /** The share history's "recommend again" click opens this route with id, title, count, desc and coverUrl. */
    private static FragmentActivity open() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "talvario://m.talvario.com/editRecommendItem?id=7&title=Sofas&count=3&desc=soft&coverUrl="));
        // Limiting the intent to the app's package makes resolveActivity match only this app's
        // declared activities. The assertion therefore fails if the route's intent filter is
        // missing, which buildActivity alone would not catch because it starts the class directly.
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        return Robolectric.buildActivity(EditRecommendItemActivity.class, intent).setup().get();
    }

    @Test
    public void editRecommendItemRouteShowsTheRecommendationNameAndCountAndBackCloses() {
        FragmentActivity activity = open();

        assertEquals("Sofas", ((TextView) activity.findViewById(R.id.recommend_name)).getText().toString());
        // The count arrives as the string "3" in the link and is expected back as the same text.
        assertEquals("3", ((TextView) activity.findViewById(R.id.recommend_count)).getText().toString());
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCoverChoiceLabelledAlbumOpensTheAlbum() {
        FragmentActivity activity = open();
        activity.findViewById(R.id.ll_add_cover).performClick();
        // Idling lets the dialog's fragment transaction commit, so findFragmentByTag("addCover")
        // can see it.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("addCover");
        ArrayList<View> album = new ArrayList<>();
        // The album choice is found by its label text, so changing that string breaks the lookup;
        // get(0) throws if no view matches.
        dialog.requireView().findViewsWithText(album, "从相册选择", View.FIND_VIEWS_WITH_TEXT);
        album.get(0).performClick();
        // Only the target class of the recorded intent is checked, not its extras.
        assertEquals(ImagePickActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
