package com.taobao.android.publisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talvario.test.MainLooperWait;
import com.talvario.test.ScreenLinks;
import com.taobao.android.publisher.base.BaseActivity;
import com.taobao.android.publisher.publish.TMFlippedTopicPostActivity;
import com.taobao.ihomed.R;
import com.valrinor.hshomepage.StartTest;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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
        System.clearProperty("mtopsdk.answers.dir");
        System.clearProperty("mtopsdk.upload.dir");
        StartTest.newBus();
    }

    @Test
    public void aPostOfTwoPicturesPublishesWithTheAddressesOfBothUploads() throws Exception {
        File answers = folders.newFolder("answers");
        File uploads = folders.newFolder("uploads");
        Files.write(new File(answers, "mtop.taobao.aihome.feed.publish_1.0.json").toPath(),
                "{\"data\":{\"postInfo\":{\"id\":\"p1\"}}}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("mtopsdk.answers.dir", answers.getPath());
        System.setProperty("mtopsdk.upload.dir", uploads.getPath());
        Intent link = ScreenLinks.follow(TMFlippedTopicPostActivity.class, "tmall://page.tm/flippedTopicPost?scene=iHomeImage");
        link.putExtra(BaseActivity.KEY_UGC_POST, (android.os.Parcelable) PublisherScreensTest.postOf(2));
        post = Robolectric.buildActivity(TMFlippedTopicPostActivity.class, link).setup();

        post.get().findViewById(R.id.action_next_text).performClick();
        MainLooperWait.idleUntil(5000, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        File[] copies = uploads.listFiles();
        assertEquals(2, copies.length);
        String request = ShadowLog.getLogsForTag("Publisher.TMFunMarkBusiness").get(0).msg;
        for (File copy : copies) {
            assertTrue(request, request.contains(copy.toURI().toString()));
        }
    }
}
