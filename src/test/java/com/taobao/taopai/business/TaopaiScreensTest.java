/*
 * Opens the video screens from their web links and checks what each one shows, or how it refuses.
 * link builds an ACTION_VIEW intent bound to this app's package. The music and tag screens run a
 * full setup and are torn down in finally. The merge, edit and preview screens only get create(),
 * because each is expected to finish with a toast inside onCreate.
 * assertTheMergeScreenSaysItFailedAndCloses is shared by the plain merge link and by one whose
 * music start is not a number.
 */
package com.taobao.taopai.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.music2.TPSelectMusicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** The video screens that open without a camera or EGL show their layouts; the merge screen leaves when it has nothing to merge. */
@RunWith(RobolectricTestRunner.class)
public class TaopaiScreensTest {

    private static Intent link(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Setting the package keeps the view intent inside this app instead of letting any app
        // resolve the link.
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        return intent;
    }

    @Test
    public void theMusicLinkOpensTheMusicListWithItsCloseButton() {
        ActivityController<TPSelectMusicActivity> controller =
                Robolectric.buildActivity(TPSelectMusicActivity.class, link("http://h5.m.taobao.com/taopai/music.html")).setup();
        try {
            TPSelectMusicActivity activity = controller.get();
            // Work posted during setup is run before the checks, so the list is fully wired.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(activity.isFinishing());
            RecyclerView list = activity.findViewById(R.id.music_page_recycleview);
            assertNotNull(list.getAdapter());
            assertNotNull(list.getLayoutManager());
            assertNotNull(activity.findViewById(R.id.btnClose));
        } finally {
            // pause, stop and destroy run in order, so the screen is released even when an
            // assertion fails.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void theTagScreenShowsItsTitleAndWaitsForEveryGroupBeforeConfirming() {
        Intent intent = link("http://h5.m.taobao.com/taopai/share_video_tags.html")
                .putExtra("URL", "http://h5.m.taobao.com/taopai/share_video_tags.html?type=1");
        ActivityController<ShareVideoTagsActivity> controller =
                Robolectric.buildActivity(ShareVideoTagsActivity.class, intent).setup();
        try {
            ShareVideoTagsActivity activity = controller.get();
            TextView title = activity.findViewById(R.id.toolbar_taopai_share_video_tags_title);
            assertEquals("选择以下分类的标签", title.getText().toString());
            assertNotNull(activity.getSupportActionBar());
            Button confirm = activity.findViewById(R.id.btn_taopai_share_confirm_tags);
            // No tag is chosen in any group yet, so confirm starts disabled.
            assertFalse(confirm.isEnabled());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void theMergeScreenWithNoVideoToMergeSaysSoAndCloses() {
        assertTheMergeScreenSaysItFailedAndCloses("http://h5.m.taobao.com/taopai/merge_video.html");
    }

    private void assertTheMergeScreenSaysItFailedAndCloses(String page) {
        ActivityController<TPMergeVideoActivity> controller =
                Robolectric.buildActivity(TPMergeVideoActivity.class, link(page)).create();
        try {
            assertTrue(controller.get().isFinishing());
            // The failure toast text must match exactly, punctuation included.
            assertEquals("视频合成失败！", ShadowToast.getTextOfLatestToast());
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void aLinkWhoseMusicStartIsNotANumberStillReachesItsScreen() {
        // music_start_ms=soon is not a number, yet the screen must still open and fail for the
        // missing videos rather than crash while parsing.
        assertTheMergeScreenSaysItFailedAndCloses("http://h5.m.taobao.com/taopai/merge_video.html?music_start_ms=soon");
    }

    @Test
    public void theEditAndPreviewScreensRefuseALinkWhoseElementsListIsEmpty() {
        // Each page pairs with the screen at the same index in screens.
        String[] pages = {"http://h5.m.taobao.com/taopai/videoedit.html", "http://h5.m.taobao.com/taopai/social_preview.html"};
        Class<?>[] screens = {TPEditVideoActivity.class, SocialVideoPreviewActivity.class};
        for (int i = 0; i < pages.length; i++) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    screens[i].asSubclass(Activity.class), link(pages[i] + "?elements=%5B%5D")).create();
            try {
                // The page string is the assertion message, so a failure names which screen broke.
                assertTrue(pages[i], controller.get().isFinishing());
                assertEquals(pages[i], "参数异常！", ShadowToast.getTextOfLatestToast());
            } finally {
                controller.destroy();
            }
        }
    }
}
