/*
 * A Robolectric test that the editRecommendItem route resolves within this app. It also checks
 * that EditRecommendItemActivity, started from the route, puts the title and count query values
 * into its name and count text views and finishes when back is clicked. During each test the
 * gateway answer property points at an empty temporary folder, and it is cleared afterwards.
 */
package com.talvario.designercollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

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

@RunWith(RobolectricTestRunner.class)
public class EditRecommendItemActivityTest {

    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    @Before
    public void pointGatewayAtEmptyFolder() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        // An empty folder means no gateway call made while the screen loads has an answer file.
        System.setProperty("mtopsdk.answers.dir", answers.getRoot().getAbsolutePath());
    }

    @After
    public void clearGateway() {
        System.clearProperty("mtopsdk.answers.dir");
    }

    @Test
    public void editRecommendItemRouteShowsTheRecommendationNameAndCountAndBackCloses() {
        // The share history's "recommend again" click opens this route with id, title, count, desc and coverUrl.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "talvario://m.talvario.com/editRecommendItem?id=7&title=Sofas&count=3&desc=soft&coverUrl="));
        // The package restriction keeps resolveActivity to this app's own activities.
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));

        FragmentActivity activity = Robolectric.buildActivity(EditRecommendItemActivity.class, intent).setup().get();

        // The title parameter, Sofas, is expected as the name. The count parameter, 3, is expected
        // as the text "3".
        assertEquals("Sofas", ((TextView) activity.findViewById(R.id.recommend_name)).getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.recommend_count)).getText().toString());
        // performClick runs the back view's click listener synchronously, so the finishing state
        // can be checked on the next line.
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
