/*
 * Opens the cover screen by its link through TBNavAdapterImpl from a plain host activity, checks
 * the recorded start's target and request code, then builds the cover activity from that same
 * intent. The video path in the extras points at no file, yet the screen must stay open with its
 * title and frame list. Both controllers are torn down in finally, even when an assertion fails.
 */
package com.taobao.taopai.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.taopai.TBNavAdapterImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The publish and preview pages' cover link opens the cover screen, which shows its title and frame list. */
@RunWith(RobolectricTestRunner.class)
public class ShareVideoCoverLinkTest {

    @Test
    public void theCoverLinkOpensTheCoverScreenForResult() {
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        // Null until the cover activity is built, so finally tears it down only if the test got
        // that far.
        ActivityController<ShareVideoCoverActivity> cover = null;
        try {
            Bundle bundle = new Bundle();
            // A path with no file behind it, so the screen is checked without any real video.
            bundle.putString("video_path_for_cover_select", "/no/such/video.mp4");
            // forResult(4) makes the adapter start the screen for result, and 4 must come back as
            // the request code.
            new TBNavAdapterImpl().navigation(host.get()).putExtra(bundle).forResult(4)
                    .start("http://h5.m.taobao.com/taopai/share_video_cover.html");
            // Robolectric records the start instead of launching; the record holds the intent and
            // the request code.
            ShadowActivity.IntentForResult started = shadowOf(host.get()).getNextStartedActivityForResult();
            assertNotNull(started);
            assertEquals(ShareVideoCoverActivity.class.getName(), started.intent.getComponent().getClassName());
            assertEquals(4, started.requestCode);

            // Reuses the recorded intent so the screen sees exactly the extras the link passed.
            cover = Robolectric.buildActivity(ShareVideoCoverActivity.class, started.intent).setup();
            // Drains work posted during setup before checking that the screen has not finished.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(cover.get().isFinishing());
            assertEquals("更换封面", ((TextView) cover.get().findViewById(R.id.toolbar_taopai_share_title)).getText().toString());
            assertNotNull(cover.get().findViewById(R.id.rv_taopai_share_cover_covers));
        } finally {
            if (cover != null) {
                cover.pause().stop().destroy();
            }
            host.pause().stop().destroy();
        }
    }
}
