/*
 * Opens the community image viewer with post JSON passed in the data extra and checks that it
 * starts paging at the requested post. Its pager flattens every post's media into one sequence, so
 * the start page depends on how many media come before that post.
 */
package com.taobao.android.community.biz.imageviewer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.taobao.android.cmykit.protocal.TBProtocalManager;
import com.taobao.ihomed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CommunityImageViewerActivityTest {

    /**
     * Two posts: p1 with two images and p2 with one. currentPostIndex 1 with currentImageIndex 0
     * asks for p2's first image.
     */
    private static final String DATA = "{\"currentPostIndex\":1,\"currentImageIndex\":0,\"content\":{\"posts\":["
            + "{\"postId\":\"p1\",\"mediaList\":[{\"type\":\"image\",\"url\":\"https://example.invalid/a.jpg\"},"
            + "{\"type\":\"image\",\"url\":\"https://example.invalid/b.jpg\"}]},"
            + "{\"postId\":\"p2\",\"mediaList\":[{\"type\":\"image\",\"url\":\"https://example.invalid/c.jpg\"}]}]}}";

    @Test
    public void theViewerPagesThroughEveryPostsMediaStartingAtTheCurrentPost() {
        // The community kit's launcher task wires the app's adapters before any screen opens.
        TBProtocalManager.init();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityImageViewerActivity.class);
        intent.putExtra("data", DATA);
        CommunityImageViewerActivity activity = Robolectric.buildActivity(CommunityImageViewerActivity.class, intent).setup().get();
        // Runs any work the activity posted to the main looper during setup before the pager is
        // read.
        ShadowLooper.idleMainLooper();

        ViewPager pager = activity.findViewById(R.id.rate_pic_pager_inner);
        // At least the three images must be pages; the test does not require an exact count.
        assertTrue(pager.getAdapter().getCount() >= 3);
        // The first post holds two media, so the second post's first picture is page 2.
        assertEquals(2, pager.getCurrentItem());
        // The activity stays open, so it accepted the data extra.
        assertFalse(activity.isFinishing());
    }
}
