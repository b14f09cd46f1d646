/*
 * Every test opens the publish activity through open(). open() builds a VIEW Intent for the page
 * link limited to the app's package, checks that the manifest resolves it to IHomePublishActivity,
 * and runs the activity with setup(). Draft links carry the video, cover, size and a URL-encoded
 * JSON desc as query parameters. Network answers come from JSON files in the folder that
 * answerWith names through the "mtopsdk.answers.dir" property. Tests that set or need that
 * property clear it, so one test's answers do not reach another. Results are read from the views,
 * toasts, popups and started activities that Robolectric's shadows record.
 */
package com.taobao.taopai.business.module.upload;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.SocialRecordVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The publish page (taopai/ihomerecord.html) refills a reopened draft, and a fresh page first asks the recorder for media. */
@RunWith(RobolectricTestRunner.class)
public class IHomePublishActivityTest {

    /**
     * Base link; each test appends its own query parameters after it with "&".
     */
    private static final String PAGE = "http://h5.m.taobao.com/taopai/ihomerecord.html?bizcode=wantu_business&biz_scene=iHome";

    private static ActivityController<IHomePublishActivity> open(String uri) {
        // setPackage limits resolution to the app's own activities, so the manifest check below is
        // about this app only.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The link is answered by the publish page of the manifest.
        assertEquals(IHomePublishActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        // setup() runs the activity through create, start, post-create, resume and visible, so
        // anything started while it opens is already recorded.
        return Robolectric.buildActivity(IHomePublishActivity.class, intent).setup();
    }

    @Test
    public void aReopenedDraftShowsItsTextCircleAndVideo() {
        // desc is a JSON object encoded as one query value; its desc and groupName fill the text
        // box and the circle label.
        String desc = Uri.encode("{\"desc\":\"my room\",\"duration\":12,\"groupId\":\"g1\",\"groupName\":\"Loft circle\"}");
        ActivityController<IHomePublishActivity> page = open(PAGE + "&fromDraft=true&videoURL=%2Fsdcard%2Fd.mp4"
                + "&coverImage=%2Fsdcard%2Fc.jpg&width=720&height=1280&desc=" + desc);
        try {
            IHomePublishActivity activity = page.get();
            assertEquals("my room", ((EditText) activity.findViewById(R.id.et_font_input)).getText().toString());
            assertEquals("Loft circle", ((TextView) activity.findViewById(R.id.right_text)).getText().toString());
            // The draft's one video is the only media item.
            assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_media_container)).getAdapter().getItemCount());
            // The draft brings its media, so the recorder is not opened.
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
        } finally {
            page.pause().stop().destroy();
        }
    }

    @Test
    public void theCirclePickerListsTheCirclesOfTheAnswer() throws Exception {
        // The answer's list holds one circle, named "Loft circle".
        answerWith("mtop.taobao.aihome.tac.execute_1.0.json", "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"2018120505\":{\"data\":[{\"groupId\":\"g1\","
                + "\"groupName\":\"Loft circle\",\"totalArticlNum\":\"3\"}]}}}");
        ActivityController<IHomePublishActivity> page = open(PAGE + "&fromDraft=true&videoURL=%2Fsdcard%2Fd.mp4&coverImage=%2Fsdcard%2Fc.jpg");
        try {
            page.get().findViewById(R.id.circle_layout).performClick();
            // The click on the circle row shows a popup, read back as the latest one the shadow
            // application recorded.
            android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            RecyclerView circles = popup.getContentView().findViewById(R.id.circle_list_rv);
            // Idles the main looper 50 ms at a time, with 10 ms sleeps between, for up to 100
            // rounds (about 6 s), until the list has an adapter with at least two items.
            for (int i = 0; i < 100 && (circles.getAdapter() == null || circles.getAdapter().getItemCount() < 2); i++) {
                org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
                Thread.sleep(10);
            }
            // the personal page, then the circle of the answer
            assertEquals(2, circles.getAdapter().getItemCount());
        } finally {
            // Clears the folder answerWith set, so later tests do not read this answer.
            System.clearProperty("mtopsdk.answers.dir");
            page.pause().stop().destroy();
        }
    }

    @Test
    public void aFreshPageOpensTheRecorderForItsFirstMedia() {
        ActivityController<IHomePublishActivity> page = open(PAGE);
        try {
            // A link without fromDraft starts the recorder for result while the page opens.
            ShadowActivity.IntentForResult started = shadowOf(page.get()).getNextStartedActivityForResult();
            assertEquals(SocialRecordVideoActivity.class.getName(), started.intent.getComponent().getClassName());
            // Request code 110, and return_page=publish in the recorder's link.
            assertEquals(110, started.requestCode);
            assertEquals("publish", started.intent.getData().getQueryParameter("return_page"));
        } finally {
            page.pause().stop().destroy();
        }
    }

    @Test
    public void publishingShowsTheLoadingView() {
        ActivityController<IHomePublishActivity> page = open(PAGE + "&fromDraft=true&videoURL=%2Fsdcard%2Fd.mp4"
                + "&coverImage=%2Fsdcard%2Fc.jpg&width=720&height=1280");
        try {
            // This draft link has a size and no desc, and no media_check is given, so publishing
            // goes ahead.
            page.get().findViewById(R.id.ihome_publish).performClick();
            ViewGroup loading = page.get().findViewById(R.id.loadingView);
            assertEquals(View.VISIBLE, loading.getVisibility());
            // Exactly one child shows that the loading view was added once to the container.
            assertEquals("the loading view is added", 1, loading.getChildCount());
        } finally {
            page.pause().stop().destroy();
        }
    }

    @Test
    public void aPageThatRequiresTextAndPhotosRefusesToPublishWithoutText() {
        // media_check=text%7Cphoto decodes to "text|photo". The draft has no desc, so the text
        // requirement fails.
        ActivityController<IHomePublishActivity> page = open(PAGE + "&media_check=text%7Cphoto&fromDraft=true"
                + "&videoURL=%2Fsdcard%2Fd.mp4&coverImage=%2Fsdcard%2Fc.jpg&width=720&height=1280");
        try {
            page.get().findViewById(R.id.ihome_publish).performClick();
            // The toast is the missing-text message, and the loading view below stays GONE, so the
            // check runs before loading is shown.
            assertEquals("缺少文字部分", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, ((ViewGroup) page.get().findViewById(R.id.loadingView)).getVisibility());
        } finally {
            page.pause().stop().destroy();
        }
    }

    @Test
    public void anUploadThatFailsPublishesNothingAndHidesTheLoadingView() throws Exception {
        // The publish answer succeeds with an empty backUrl; the failure comes from the upload,
        // not from this answer.
        answerWith("mtop.taobao.aihome.feed.publish_1.0.json", "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"backUrl\":\"\"}}");
        // No upload folder: the uploader answers every upload with a failure.
        System.clearProperty(com.brinoro.export.UploaderGlobal.UPLOAD_DIR_PROPERTY);
        ActivityController<IHomePublishActivity> page = open(PAGE + "&fromDraft=true&videoURL=%2Fsdcard%2Fd.mp4"
                + "&coverImage=%2Fsdcard%2Fc.jpg&width=720&height=1280");
        try {
            page.get().findViewById(R.id.ihome_publish).performClick();
            ViewGroup loading = page.get().findViewById(R.id.loadingView);
            // Waits up to 5000 ms for the loading view to leave VISIBLE after the failed upload.
            com.talvario.test.MainLooperWait.idleUntil(5000, () -> loading.getVisibility() != View.VISIBLE);
            assertEquals(View.GONE, loading.getVisibility());
            assertEquals("the page stays open, as nothing was published", false, page.get().isFinishing());
            // The publish-failed toast is the last one shown.
            assertEquals("发布失败，请重试", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        } finally {
            System.clearProperty("mtopsdk.answers.dir");
            page.pause().stop().destroy();
        }
    }

    @Test
    public void aCirclePickerWhoseListFailsToLoadSaysSo() throws Exception {
        // No answer folder: the circle list request fails.
        System.clearProperty("mtopsdk.answers.dir");
        ActivityController<IHomePublishActivity> page = open(PAGE + "&fromDraft=true&videoURL=%2Fsdcard%2Fd.mp4&coverImage=%2Fsdcard%2Fc.jpg");
        try {
            page.get().findViewById(R.id.circle_layout).performClick();
            // Waits for any toast, then checks that it is the load-failed message.
            com.talvario.test.MainLooperWait.idleUntil(5000, () -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
            assertEquals("加载失败, 请重新尝试", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        } finally {
            page.pause().stop().destroy();
        }
    }

    /** Points the gateway stand-in at a new folder that holds this one answer. */
    private static void answerWith(String file, String json) throws java.io.IOException {
        // Each call makes a new temporary folder, so answers from an earlier call are not seen.
        java.io.File answers = java.nio.file.Files.createTempDirectory("answers").toFile();
        // The JSON is written as UTF-8 under the exact file name given.
        java.nio.file.Files.write(new java.io.File(answers, file).toPath(), json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        System.setProperty("mtopsdk.answers.dir", answers.getPath());
    }
}
