/*
 * Checks that the rec list detail link resolves within the app's package and that
 * RecListDetailActivity, built from it, shows the title and item count from the link's query. The
 * back button finishes the activity. The gateway folder is empty, so only those header texts are
 * checked.
 */
package com.talvario.designermine.reclistdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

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
public class RecListDetailActivityTest {

    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    @Before
    public void pointGatewayAtEmptyFolder() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        // No answer files are written, so requests for the list's content fail.
        System.setProperty("mtopsdk.answers.dir", answers.getRoot().getAbsolutePath());
    }

    @After
    public void clearGateway() {
        System.clearProperty("mtopsdk.answers.dir");
    }

    @Test
    public void recListDetailRouteShowsTheListTitleAndCountAndBackCloses() {
        // The share history's detail click opens this route with recId, title and itemCount.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("talvario://m.talvario.com/recListDetail?recId=7&title=Sofas&itemCount=3"));
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolving the link inside the app's own package proves that a manifest entry claims it.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));

        FragmentActivity activity = Robolectric.buildActivity(RecListDetailActivity.class, intent).setup().get();

        // The title text comes from the title query parameter.
        assertEquals("Sofas", ((TextView) activity.findViewById(R.id.tv_rec_title)).getText().toString());
        // The count is shown exactly as given in itemCount, here "3".
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_rec_itemcount)).getText().toString());
        activity.findViewById(R.id.back).performClick();
        // A finishing activity shows that back called finish.
        assertTrue(activity.isFinishing());
    }
}
