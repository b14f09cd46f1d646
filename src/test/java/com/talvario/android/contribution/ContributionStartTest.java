/*
 * Drives the contribution start entry points against gateway answers written as files into a
 * temporary folder, then checks which publish screen starts and what it shows. Each test writes
 * the activity-detail answer through activity(...) and calls DesignerContribution.start or
 * startById from a plain activity. It then idles the main looper until StartedScreens yields the
 * expected screen class, and builds that screen from the captured intent so its views can be read.
 * setUp signs an account in and answers the designer-role query; tearDown signs out and clears the
 * folder property so later tests do not read this folder.
 */
package com.talvario.android.contribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talvario.android.contribution.mixscene.MixSceneContributionPublishActivity;
import com.talvario.android.contribution.multiimage.MultiImageContributionPublishActivity;
import com.talvario.appinfo.AppGlobals;
import com.talvario.test.MainLooperWait;
import com.talvario.test.StartedScreens;
import com.taobao.login4android.api.Login;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The contribution flow's start (DesignerContribution): a multi-photo draft from the
 * my-contributions list opens the publish screen with the draft's title; a mix-scene activity
 * from the activity cards opens its three-page publish form; a closed activity only says so.
 */
@RunWith(RobolectricTestRunner.class)
public class ContributionStartTest {

    /**
     * Holds one JSON file per gateway API; the rule deletes the folder after each test, so one
     * test's answers never reach another.
     */
    @Rule
    public final TemporaryFolder answers = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        // Points the answer lookup at this test's folder. It is set before any request the start
        // flow sends.
        System.setProperty("mtopsdk.answers.dir", answers.getRoot().getPath());
        Login.init(RuntimeEnvironment.getApplication(), "ttid", "1.0", null, null);
        Login.signIn("lin@example.com", "lin", null);
        // The start flow runs for a signed-in account; this answer gives it the designer role with
        // role stage confirmFinished.
        answer("mtop.taobao.ihome.content.client.designer.pro.user.info.query_1.0.json",
                "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"code\":\"SUCCESS\",\"data\":{\"roleStage\":\"confirmFinished\","
                        + "\"roleList\":[\"designer\"]}}}");
    }

    @After
    public void tearDown() {
        Login.logout();
        System.clearProperty("mtopsdk.answers.dir");
    }

    /**
     * Writes body as UTF-8 to a file named by API and version, e.g. ...activity.detail_1.0.json;
     * writing the same name again replaces the earlier answer.
     */
    private void answer(String file, String body) throws Exception {
        Files.write(new File(answers.getRoot(), file).toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Defaults the publisher type to 2d_multi_photo, the multi-photo route.
     */
    private void activity(boolean postEnd) throws Exception {
        activity("2d_multi_photo", postEnd);
    }

    /**
     * Answers the detail of act-1 with the given publisher type and postEnd flag, where true marks
     * the activity closed. The other fields (3 posts left, 1 today, 300x300 minimum at 4:3) are
     * fixed, so only these two arguments choose the route.
     */
    private void activity(String publisherType, boolean postEnd) throws Exception {
        answer("mtop.taobao.ihome.designer.activity.detail_1.0.json",
                "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"id\":\"act-1\",\"publisherType\":\"" + publisherType + "\","
                        + "\"postEnd\":" + postEnd + ",\"leftPostByAccount\":3,\"leftPostByAccountDaily\":1,"
                        + "\"title\":\"Oak homes\",\"bizLimit\":{},\"materialLimit\":{\"minWidth\":300,\"minHeight\":300,\"ratioAllow\":[\"4:3\"]}}}");
    }

    @Test
    public void aMultiPhotoDraftOpensThePublishScreenWithItsTitle() throws Exception {
        activity(false);
        // sampleInfo is a JSON string inside the JSON body, so its quotes are escaped twice: \\\"
        // in Java source becomes \" in the file and a plain quote once the inner string is parsed.
        String sample = "{\\\"type\\\":\\\"TopicalSceneV4\\\",\\\"images\\\":[{\\\"url\\\":\\\"https://img.example/a.jpg\\\","
                + "\\\"width\\\":800,\\\"height\\\":600,\\\"isCover\\\":true}]}";
        answer("mtop.taobao.ihome.designer.post.detail_1.0.json",
                "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"draftId\":\"draft-1\",\"activityId\":\"act-1\","
                        + "\"title\":\"Loft in oak\",\"sampleInfo\":\"" + sample + "\"}}");
        // start is called from a plain activity; it only needs a context to launch the next screen
        // from.
        Activity myList = Robolectric.buildActivity(Activity.class).setup().get();
        DesignerContribution.start(myList, "draft-1", null);
        // The one-slot array lets the lambda keep the intent it polled, since a local captured by
        // a lambda must be effectively final.
        Intent[] started = new Intent[1];
        // idleUntil runs the main looper until the condition holds or 3000 ms pass, because the
        // detail requests answer asynchronously.
        MainLooperWait.idleUntil(3000, () -> (started[0] = StartedScreens.next(MultiImageContributionPublishActivity.class)) != null);
        assertNotNull(started[0]);
        assertEquals(MultiImageContributionPublishActivity.class.getName(), started[0].getComponent().getClassName());

        // Building the screen from the captured intent alone shows the intent brings the draft's
        // title into the form.
        ActivityController<MultiImageContributionPublishActivity> controller =
                Robolectric.buildActivity(MultiImageContributionPublishActivity.class, started[0]).setup();
        assertEquals("Loft in oak", ((TextView) controller.get().findViewById(R.id.etTitle)).getText().toString());
        // Tears the screen down so its views and listeners do not outlive the test.
        controller.pause().stop().destroy();
    }

    /**
     * Same flow as the draft test, but entered by activity id with publisher type mix_scene, which
     * routes to the mix-scene screen.
     */
    @Test
    public void aMixSceneActivityOpensThePublishScreenOnItsThreeFormPages() throws Exception {
        activity("mix_scene", false);
        Activity cards = Robolectric.buildActivity(Activity.class).setup().get();
        DesignerContribution.startById(cards, "act-1");
        Intent[] started = new Intent[1];
        MainLooperWait.idleUntil(3000, () -> (started[0] = StartedScreens.next(MixSceneContributionPublishActivity.class)) != null);
        assertNotNull(started[0]);
        assertEquals(MixSceneContributionPublishActivity.class.getName(), started[0].getComponent().getClassName());

        ActivityController<MixSceneContributionPublishActivity> controller =
                Robolectric.buildActivity(MixSceneContributionPublishActivity.class, started[0]).setup();
        MixSceneContributionPublishActivity publish = controller.get();
        assertEquals("Oak homes", ((TextView) publish.findViewById(R.id.tvTitle)).getText().toString());
        // The form's pager has exactly three pages.
        assertEquals(3, ((ViewPager) publish.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertNotNull(publish.findViewById(R.id.tfiStyleTitle));
        controller.pause().stop().destroy();
    }

    /**
     * Two startById calls are made before any answer arrives; only one screen may come of them.
     */
    @Test
    public void aSecondTapWhileLoadingOpensThePublishScreenOnce() throws Exception {
        activity("mix_scene", false);
        Activity cards = Robolectric.buildActivity(Activity.class).setup().get();
        DesignerContribution.startById(cards, "act-1");
        DesignerContribution.startById(cards, "act-1");
        Intent[] started = new Intent[1];
        MainLooperWait.idleUntil(3000, () -> (started[0] = StartedScreens.next(MixSceneContributionPublishActivity.class)) != null);
        assertNotNull(started[0]);
        // Reuses the array: a null result after another 1000 ms means no second intent was queued.
        MainLooperWait.idleUntil(1000, () -> (started[0] = StartedScreens.next(MixSceneContributionPublishActivity.class)) != null);
        assertNull(started[0]);
    }

    @Test
    public void aClosedActivityOnlySaysSo() throws Exception {
        activity(true);
        Activity cards = Robolectric.buildActivity(Activity.class).setup().get();
        DesignerContribution.startById(cards, "act-1");
        // No screen opens here, so the test waits for the closing toast instead; its text is
        // compared literally as the app shows it.
        MainLooperWait.idleUntil(3000, () -> "抱歉，当前活动已截止。".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("抱歉，当前活动已截止。", ShadowToast.getTextOfLatestToast());
        // The application must have no started activity at all, not just none of the publish
        // classes.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
