/*
 * Runs ShareVideoCoverActivity on a video path backed by a shadowed frame, and checks that tapping
 * next returns RESULT_OK with a .jpg cover path. The shadow retriever supplies the frame by path,
 * so no real video file or decoder is needed. The result is read only after a bounded wait,
 * because the screen finishes only once its covers are ready.
 */
package com.taobao.taopai.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.taobao.ihomed.R;
import com.talvario.test.MainLooperWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** The home scene's cover screen waits for the still and the animated cover, and returns once both are in. */
@RunWith(RobolectricTestRunner.class)
public class VideoCoverChoiceTest {

    @Test
    public void aChosenCoverReturnsToThePublishPage() throws Exception {
        // The path serves only as the shadow's key for the frame; no file is written there.
        String video = RuntimeEnvironment.getApplication().getCacheDir() + "/room.mp4";
        // No frame is picked, so the screen asks for time -1 ms: a negative time gives a representative frame.
        ShadowMediaMetadataRetriever.addFrame(video, -1000, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888));
        // The biz_scene extra selects the home scene, and the video path extra names the video
        // above.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareVideoCoverActivity.class)
                .putExtra("biz_scene", "iHome").putExtra("video_path_for_cover_select", video);
        ActivityController<ShareVideoCoverActivity> cover = Robolectric.buildActivity(ShareVideoCoverActivity.class, intent).setup();
        try {
            cover.get().findViewById(R.id.img_goto_next).performClick();
            // Waits at most 5000 ms on the main looper for the screen to finish.
            MainLooperWait.idleUntil(5000, () -> cover.get().isFinishing());
            assertTrue("the screen returns its cover", cover.get().isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(cover.get()).getResultCode());
            // The result intent carries the chosen cover's file path under coverPath.
            assertTrue(shadowOf(cover.get()).getResultIntent().getStringExtra("coverPath").endsWith(".jpg"));
        } finally {
            cover.pause().stop().destroy();
        }
    }
}
