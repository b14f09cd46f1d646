/*
 * Launches the pose Weex activity with a view intent. The intent's url query parameter holds an
 * encoded script link, and its other query parameters should become page data. After idling the
 * main looper, the test finds the fragment in the root container. It checks that the bundle-URL
 * argument is the decoded link and that the init-data argument is JSON holding the other query
 * value.
 */
package com.taobao.taopai.business.pose.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.alibaba.aliweex.bundle.WeexPageFragment;
import com.taobao.ihomed.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** The pose Weex screen shows the page its link names, with the link's query as the page's data. */
@RunWith(RobolectricTestRunner.class)
public class PoseWeexActivityTest {

    @Test
    public void theLinksUrlParameterIsThePageAndItsQueryThePagesData() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://example.test/page?url=http%3A%2F%2Fexample.test%2Fpose.js&pose=3"));
        ActivityController<PoseWeexActivity> controller = Robolectric.buildActivity(PoseWeexActivity.class, intent).setup();
        try {
            // Runs pending main-looper work before the lookup, in case the fragment is added by a
            // posted transaction.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment page = controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_weex_root);
            assertNotNull(page);
            assertTrue(page instanceof WeexPageFragment);
            assertEquals("http://example.test/pose.js", page.getArguments().getString(WeexPageFragment.FRAGMENT_ARG_BUNDLE_URL));
            JSONObject data = new JSONObject(page.getArguments().getString(WeexPageFragment.FRAGMENT_ARG_INIT_DATA));
            // The page data keeps the pose query value 3 under the same key.
            assertEquals("3", data.getString("pose"));
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
