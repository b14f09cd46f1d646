/*
 * Drives the topic-post publisher screen under Robolectric. Gateway answers and uploaded files go
 * to temporary folders named by the system properties mtopsdk.answers.dir and mtopsdk.upload.dir.
 * One test publishes a two-picture post and checks that both upload copies appear in the logged
 * request. The other tests save drafts through the back-button dialog and read the drafts box back
 * through the WVFlippedDraftBox JS bridge. The shared post controller holds the last opened
 * screen, and newProcess tears it down, logs out, clears both properties and resets the bus.
 */
package com.taobao.android.publisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVJsBridge;

import com.talvario.test.MainLooperWait;
import com.talvario.test.ScreenLinks;
import com.taobao.android.publisher.base.BaseActivity;
import com.taobao.android.publisher.base.data.UgcPost;
import com.taobao.android.publisher.publish.TMFlippedTopicPostActivity;
import com.taobao.ihomed.R;
import com.taobao.login4android.api.Login;
import com.valrinor.hshomepage.StartTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Publishing a topic post uploads its pictures through the gateway and sends their addresses with the post. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class TopicPostPublishTest {

    @Rule
    public TemporaryFolder folders = new TemporaryFolder();

    private ActivityController<TMFlippedTopicPostActivity> post;

    @After
    public void newProcess() {
        post.pause().stop().destroy();
        Login.logout();
        // Clearing both properties stops a later test in the same JVM from reading this test's
        // folders, which TemporaryFolder deletes after each test.
        System.clearProperty("mtopsdk.answers.dir");
        System.clearProperty("mtopsdk.upload.dir");
        StartTest.newBus();
    }

    @Test
    public void aPostOfTwoPicturesPublishesWithTheAddressesOfBothUploads() throws Exception {
        File answers = folders.newFolder("answers");
        File uploads = folders.newFolder("uploads");
        // The answer file is named after the gateway API and its version; its body gives the
        // publish call a post id, p1, so the publish path can finish.
        Files.write(new File(answers, "mtop.taobao.aihome.feed.publish_1.0.json").toPath(),
                "{\"data\":{\"postInfo\":{\"id\":\"p1\"}}}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("mtopsdk.answers.dir", answers.getPath());
        System.setProperty("mtopsdk.upload.dir", uploads.getPath());
        // Every publisher screen in these tests opens from the same link with scene=iHomeImage in
        // its query.
        Intent link = ScreenLinks.follow(TMFlippedTopicPostActivity.class, "tmall://page.tm/flippedTopicPost?scene=iHomeImage");
        // postOf(2) gives a post of two pictures, matching the two upload copies expected below;
        // the cast picks the Parcelable overload of putExtra.
        link.putExtra(BaseActivity.KEY_UGC_POST, (android.os.Parcelable) PublisherScreensTest.postOf(2));
        post = Robolectric.buildActivity(TMFlippedTopicPostActivity.class, link).setup();

        post.get().findViewById(R.id.action_next_text).performClick();
        // Publishing does not finish within the click, so the main looper is pumped for up to 5000
        // ms until some toast appears, and only then is its text checked.
        MainLooperWait.idleUntil(5000, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        File[] copies = uploads.listFiles();
        // One copy lands in the upload folder per picture: two pictures give two files.
        assertEquals(2, copies.length);
        // The first log line under the tag Publisher.TMFunMarkBusiness is taken as the publish
        // request. Each copy's file URI must appear in it, and the request is the assertion
        // message so a failure prints it whole.
        String request = ShadowLog.getLogsForTag("Publisher.TMFunMarkBusiness").get(0).msg;
        for (File copy : copies) {
            assertTrue(request, request.contains(copy.toURI().toString()));
        }
    }

    @Test
    public void draftsSavedSignedOutAndUnderEachAccountAreListedOnlyForTheirOwn() throws Exception {
        // Each draft's text names who saved it, so each list shows exactly whose drafts the
        // current session sees: signed out sees only "out", and each account sees only its own
        // draft.
        assertEquals("[out]", saveDraftAndList("out"));
        Login.signIn("lin@example.com", "Lin", null);
        assertEquals("[lin]", saveDraftAndList("lin"));
        Login.logout();
        Login.signIn("kai@example.com", "Kai", null);
        assertEquals("[kai]", saveDraftAndList("kai"));
        Login.logout();
        // Signing back into the first account lists only its draft again: it outlived the other
        // account's session, and the other account's draft stays hidden.
        Login.signIn("lin@example.com", "Lin", null);
        assertEquals("[lin]", draftTexts());
    }

    @Test
    public void openingADraftFromTheDraftsBoxAnswersThePage() throws Exception {
        saveDraftAndList("mine");
        WVCallBackContext list = new WVCallBackContext(null);
        // The ihome drafts are listed only to learn a key; the test takes the key of the list's
        // last entry.
        WVJsBridge.getInstance().callMethod(null, "WVFlippedDraftBox", "fetchDraftList", "{\"biz\":\"ihome\"}", list);
        JSONArray drafts = new JSONObject(list.getLastResult()).getJSONArray("list");
        String key = drafts.getJSONObject(drafts.length() - 1).getString("key");

        WVCallBackContext open = new WVCallBackContext(null);
        // The key is spliced into the JSON argument as it is; openDraft must report success
        // through the callback context.
        WVJsBridge.getInstance().callMethod(null, "WVFlippedDraftBox", "openDraft", "{\"biz\":\"ihome\",\"key\":\"" + key + "\"}", open);
        assertEquals(Boolean.TRUE, open.getLastSuccess());
    }

    /** Opens the publisher on one picture and the text, goes back, saves the draft, and lists the drafts box. */
    private String saveDraftAndList(String text) throws Exception {
        // A screen left from an earlier call is destroyed before the next is built, because post
        // holds only one controller.
        if (post != null) {
            post.pause().stop().destroy();
        }
        UgcPost ugc = PublisherScreensTest.postOf(1);
        ugc.setContent(text);
        Intent link = ScreenLinks.follow(TMFlippedTopicPostActivity.class, "tmall://page.tm/flippedTopicPost?scene=iHomeImage");
        link.putExtra(BaseActivity.KEY_UGC_POST, (android.os.Parcelable) ugc);
        post = Robolectric.buildActivity(TMFlippedTopicPostActivity.class, link).setup();

        post.get().findViewById(R.id.action_back_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(1).performClick(); // 保存, the save-draft dialog's second button
        // The drafts-box toast must show before the list is read.
        assertEquals("已存入草稿箱", ShadowToast.getTextOfLatestToast());
        return draftTexts();
    }

    /**
     * Collects the text of every ihome draft in list order and renders it with List.toString; for
     * example, one draft "out" gives "[out]" and no drafts give "[]".
     */
    private String draftTexts() throws Exception {
        WVCallBackContext list = new WVCallBackContext(null);
        WVJsBridge.getInstance().callMethod(null, "WVFlippedDraftBox", "fetchDraftList", "{\"biz\":\"ihome\"}", list);
        JSONArray drafts = new JSONObject(list.getLastResult()).getJSONArray("list");
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < drafts.length(); i++) {
            texts.add(drafts.getJSONObject(i).getString("text"));
        }
        return texts.toString();
    }
}
