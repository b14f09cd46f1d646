/*
 * Drives the tool's screens under Robolectric the way the program reaches them: each test calls
 * the program's own starter on a caller activity, takes the Intent that caller recorded, and
 * builds the started activity from that Intent. setUp prepares the application, the profile API,
 * the first tool and the caller before any starter runs. The assertions then read the started
 * screen's views, its bridge params or its web client. Tests that open a web page destroy the
 * controller at the end.
 */
package com.valrinor.hstoolv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.talvario.android.common.ApiCenter;
import com.talvario.appinfo.AppGlobals;
import com.talvario.test.LocalFileRequests;
import com.valrinor.hsprofile.ProfileAppModule;
import com.valrinor.hsprofileapi.IHSProfileApi;
import com.uc.webview.export.WebView;
import com.valrinor.hsdesigncore.bean.PureMediaData;
import com.valrinor.hsdesigncore.bean.PureMediaImageData;
import com.valrinor.hstoolv1.HSToolV1Manager;
import com.valrinor.hstoolv2.activity.AiCreditsActivity;
import com.valrinor.hstoolv2.activity.CameraActivity;
import com.valrinor.hstoolv2.activity.HSPreviewActivity;
import com.valrinor.hstoolv2.activity.HSToolV2Activity;
import com.valrinor.hstoolv2.fragment.HSPreviewItemFragment;
import com.valrinor.hstoolv2.js.DesignLocalCache;
import com.valrinor.hstoolv2.js.DesignLocalCacheManager;
import com.valrinor.hstoolv2.publish.activity.PublishSuccessActivity;
import com.valrinor.hstoolv2.publish.activity.PublishTipActivity;
import com.valrinor.hstoolv2.publish.fragment.HSCameraBannerItemFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

/** The tool's screens open from the calls that start them in the program. */
@RunWith(RobolectricTestRunner.class)
public class HSToolScreensTest {

    private Application app;
    /**
     * Plain FragmentActivity that each starter is called on; its shadow records the Intents it
     * starts, which is how the tests find the screen to build.
     */
    private FragmentActivity caller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppGlobals.setApplication(app);
        // The profile API is put in ApiCenter before any screen opens, so a lookup through
        // ApiCenter during a test gets the module's instance.
        ApiCenter.INSTANCE.put(IHSProfileApi.class, ProfileAppModule.INSTANCE.profileApi());
        // as the application joins the first tool on start
        HSToolV1Manager.INSTANCE.obtainHSToolV1Application(app);
        caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Opens the screen that the caller started last. */
    private <T extends Activity> T openStarted(Class<T> screen) {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertNotNull("the caller starts a screen", intent);
        // Comparing the component's class name makes a start of the wrong screen fail here, not
        // later as a cast or a missing view.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Idling the main looper runs what the screen posted during setup before the caller reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theAiCreditsPageOpensWithoutItsTitleBarAndReportsItsClose() {
        // Collects each value the close callback receives, in order.
        List<Boolean> results = new ArrayList<>();
        AiCreditsActivity.Companion.startAiCredits(caller, "https://m.example.com/ai?disableNav=true", done -> {
            results.add(done);
            return Unit.INSTANCE;
        });
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ActivityController<AiCreditsActivity> controller = Robolectric.buildActivity(AiCreditsActivity.class, intent).setup();
        AiCreditsActivity page = controller.get();
        assertFalse(page.isFinishing());
        assertEquals("https://m.example.com/ai?disableNav=true", page.browserWebView.getUrl());
        // The test expects no title bar for this URL, which carries disableNav=true.
        assertEquals(View.GONE, page.getBinding().rlTitleBar.getVisibility());

        // Closing the page without a result must report false exactly once: no report leaves the
        // list empty, and a second report adds another entry.
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList(false), results);
    }

    @Test
    public void aSavedDesignOpensInTheToolPage() {
        // The last constructor value, "d1", is the design id that the assertions below look for in
        // the tool's params and in the page URL.
        DesignLocalCacheManager.INSTANCE.open(caller, new DesignLocalCache("c1", 1L, "V4", "r1", "d1"));
        ActivityController<HSToolV2Activity> controller =
                Robolectric.buildActivity(HSToolV2Activity.class, shadowOf(caller).getNextStartedActivity()).setup();
        HSToolV2Activity tool = controller.get();
        assertFalse(tool.isFinishing());
        assertEquals("d1", tool.getHsToolV2Controller().getToolV2Params().getDesignId());
        WebView page = tool.findViewById(com.talvario.designerbrowser.R.id.talvario_webview);
        // The URL is passed as the failure message, so a miss shows what was loaded.
        assertTrue(page.getUrl(), page.getUrl().contains("d1"));
        // closing the page takes its bridge actions away again
        controller.pause().stop().destroy();
    }

    /** The preview and the shot need a device camera; Robolectric's camera opens but gives no frames. */
    @Test
    public void theCameraOpensWithItsTipBanner() {
        // The camera feature and permission are both set before the start, since the assertions
        // below expect an opened camera.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        HSToolV1Manager.INSTANCE.guideToolsToCamera(caller, "OPEN_TYPE_WEB");
        // This starter starts the camera for a result, so its Intent comes from the for-result
        // record rather than getNextStartedActivity.
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        // visible() attaches the window, so the ViewPager2 can lay out and its adapter can create
        // the banner fragments searched for below.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(camera.isFinishing());
        assertNotNull("the camera is opened", camera.m_camera);
        ViewPager2 banner = camera.findViewById(R.id.vp_banner);
        assertEquals(3, banner.getAdapter().getItemCount());
        HSCameraBannerItemFragment first = null;
        // Takes the first banner fragment in the manager as the shown tip; its text must not be
        // empty.
        for (Fragment f : camera.getSupportFragmentManager().getFragments()) {
            if (f instanceof HSCameraBannerItemFragment) {
                first = (HSCameraBannerItemFragment) f;
                break;
            }
        }
        assertNotNull("the banner shows its first tip", first);
        assertFalse(first.getViewBinding().tvTxt.getText().toString().isEmpty());
    }

    @Test
    public void thePublishTipSlidesInAndClosesOnItsButton() {
        PublishTipActivity.Companion.startPublishTip(caller);
        // openStarted also checks that the starter opened this screen and no other.
        PublishTipActivity tip = openStarted(PublishTipActivity.class);
        assertFalse(tip.isFinishing());
        // The close button alone must finish the screen.
        tip.getBinding().ivClose.performClick();
        assertTrue(tip.isFinishing());
    }

    @Test
    public void thePublishResultShowsThePostOrTheContestButton() {
        Intent intent = new Intent(app, PublishSuccessActivity.class)
                .putExtra("topicId", "t1").putExtra("tagId", "0");
        // With a topic id the check-my-design button shows.
        PublishSuccessActivity success = Robolectric.buildActivity(PublishSuccessActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, success.binding.tvCheckMyDesign.getVisibility());
        // tag "0" has no tag page
        assertEquals(View.GONE, success.binding.tvGoHome.getVisibility());

        intent = new Intent(app, PublishSuccessActivity.class).putExtra("contestInfo", "{\"id\":\"c7\",\"title\":\"Loft\"}");
        // Only create() runs here: the contest button's text and click are checked without
        // resuming the screen.
        success = Robolectric.buildActivity(PublishSuccessActivity.class, intent).create().get();
        assertTrue(success.binding.tvCheckContest.getText().toString().contains("Loft"));
        // Tapping the contest button starts a screen whose data URI carries the id from
        // contestInfo as its contestId query parameter.
        success.binding.tvCheckContest.performClick();
        Intent next = shadowOf(success).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("c7", next.getData().getQueryParameter("contestId"));
    }

    @Test
    public void thePreviewShowsOnePageAPicture() {
        // The second item's mp4 address and its "4:3" ratio make it the video page checked below.
        List<PureMediaImageData> images = Arrays.asList(
                new PureMediaImageData(1, "https://img.example.com/a.jpg", null),
                new PureMediaImageData(2, "https://img.example.com/b.mp4", "4:3"));
        // as the publish screens open a picture
        Intent intent = new Intent(app, HSPreviewActivity.class)
                .putExtra("MEDIA_LIST_STRING", new PureMediaData(1, images)).putExtra("IS_DEL_MODE", false);
        HSPreviewActivity preview = Robolectric.buildActivity(HSPreviewActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(preview.isFinishing());
        // One fragment per media item: two items give two pages.
        assertEquals(2, preview.getFragmentList().size());
        HSPreviewItemFragment video = preview.getFragmentList().get(1);
        // The video page is read after the idle, once the pager has added it.
        assertTrue(video.isAdded());
        assertEquals(View.VISIBLE, video.getItemBinding().videoView.getVisibility());
        // On a video page the image frame is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, video.getItemBinding().ffImage.getVisibility());
        ConstraintLayout.LayoutParams frame = (ConstraintLayout.LayoutParams) video.getItemBinding().videoView.getLayoutParams();
        // The item's ratio string reaches the video view's ConstraintLayout params unchanged.
        assertEquals("4:3", frame.dimensionRatio);
    }

    @Test
    public void theToolPageGetsAFileOfItsCacheFromTheLocalFileHostAndNoOtherFile() throws Exception {
        DesignLocalCacheManager.INSTANCE.open(caller, new DesignLocalCache("c1", 1L, "V4", "r1", "d1"));
        ActivityController<HSToolV2Activity> controller =
                Robolectric.buildActivity(HSToolV2Activity.class, shadowOf(caller).getNextStartedActivity()).setup();
        WebView page = controller.get().findViewById(com.talvario.designerbrowser.R.id.talvario_webview);
        // The same file name is written twice: once under hs_h5_files in the app's files dir, once
        // directly in the files dir.
        File cached = new File(app.getFilesDir(), "hs_h5_files/room.json");
        File other = new File(app.getFilesDir(), "room.json");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), "{}".getBytes(StandardCharsets.UTF_8));
        Files.write(other.toPath(), "{}".getBytes(StandardCharsets.UTF_8));

        // A non-null response means the client serves the cached file itself; a null response for
        // the other file means it serves nothing, so only the copy under hs_h5_files is given out.
        assertNotNull(page.getWebViewClient().shouldInterceptRequest(page, LocalFileRequests.of(cached)));
        assertNull(page.getWebViewClient().shouldInterceptRequest(page, LocalFileRequests.of(other)));
        controller.pause().stop().destroy();
    }
}
