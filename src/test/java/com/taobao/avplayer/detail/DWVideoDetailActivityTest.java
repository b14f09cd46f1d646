/*
 * Tests the video detail screen opened from a link with a videoId. The screen requests the detail
 * through the gateway, whose answer is read from a file in the folder named by
 * MtopBuilder.ANSWERS_DIR_PROPERTY. With an answer, a player view fills the video container and
 * the error and progress views are hidden. Without one, the error view shows, no player is added
 * and the back button finishes the screen. A new intent reloads the page with its own parameters,
 * seen through the page properties the analytics tracker keeps.
 */
package com.taobao.avplayer.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.avplayer.adapter.R;
import com.talvario.test.MainLooperWait;
import com.ut.mini.UTAnalytics;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import mtopsdk.mtop.intf.MtopBuilder;

@RunWith(RobolectricTestRunner.class)
public class DWVideoDetailActivityTest {

    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    /**
     * Null until open runs; tearDown skips the lifecycle teardown in that case.
     */
    private ActivityController<DWVideoDetailActivity> controller;

    @After
    public void tearDown() {
        // Clearing the property keeps a later test from reading a folder TemporaryFolder has
        // already deleted.
        System.clearProperty(MtopBuilder.ANSWERS_DIR_PROPERTY);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private DWVideoDetailActivity open() throws InterruptedException {
        // The link carries videoId 31 and userId 42, the same ids as the answer file below.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://m.example.invalid/video/detail?videoId=31&userId=42&from=shop"));
        controller = Robolectric.buildActivity(DWVideoDetailActivity.class, intent).setup();
        DWVideoDetailActivity activity = controller.get();
        ViewGroup video = activity.findViewById(R.id.dw_video_detail_video);
        View error = activity.findViewById(R.id.dw_video_detail_error);
        // Waits up to 2000 ms for either outcome, a player child or a visible error, so one helper
        // serves both the success and the failure tests.
        MainLooperWait.idleUntil(2000, () -> video.getChildCount() > 0 || error.getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void theDetailAnswerPutsThePlayerOnThePage() throws Exception {
        File dir = answers.getRoot();
        // The answer file is named after the API and its version; its data gives the video URL the
        // player is built for.
        Files.write(new File(dir, "mtop.shop.interactive.video.detail_1.0.json").toPath(),
                ("{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"videoId\":\"31\",\"userId\":\"42\","
                        + "\"videoUrl\":\"https://v.example.invalid/31.mp4\",\"interactiveVideoId\":\"7\"}}")
                        .getBytes(StandardCharsets.UTF_8));
        System.setProperty(MtopBuilder.ANSWERS_DIR_PROPERTY, dir.getAbsolutePath());

        DWVideoDetailActivity activity = open();

        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.dw_video_detail_video)).getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.dw_video_detail_error).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.dw_video_detail_progress_bar).getVisibility());
    }

    @Test
    public void aNewIntentLoadsItsOwnVideo() throws Exception {
        // The first test is reused to leave a loaded page and its controller in place.
        theDetailAnswerPutsThePlayerOnThePage();
        // The new intent carries videoId 32 and scm=next.
        controller.newIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://m.example.invalid/video/detail?videoId=32&scm=next")));
        DWVideoDetailActivity activity = controller.get();
        // The page properties change only after the new intent is handled, so the test waits until
        // scm appears.
        MainLooperWait.idleUntil(2000, () -> UTAnalytics.getInstance().getDefaultTracker()
                .getPageProperties(activity).containsKey("scm"));
        assertEquals("next", UTAnalytics.getInstance().getDefaultTracker().getPageProperties(activity).get("scm"));
    }

    @Test
    public void aFailedRequestShowsTheErrorAndNoPlayer() throws Exception {
        // No answers folder is set here, so the detail request fails.
        DWVideoDetailActivity activity = open();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.dw_video_detail_error).getVisibility());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.dw_video_detail_video)).getChildCount());
        activity.findViewById(R.id.dw_video_detail_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
