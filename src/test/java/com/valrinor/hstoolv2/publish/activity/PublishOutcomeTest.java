/*
 * Publishes a saved design through the real publish screen, with network answers read from files
 * in a temporary folder. publishDesign opens the screen for design d1 and waits for the design's
 * title. It then taps publish, with or without an answer file for the publish request. One test
 * expects the community tab to open and the screen to finish; the other expects a failure toast
 * with the screen left open. newProcess tears the screen and the property down after each test.
 */
package com.valrinor.hstoolv2.publish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.talvario.base.utils.ActivityHelper;
import com.talvario.test.MainLooperWait;
import com.talvario.test.StartedScreens;
import com.valrinor.hshomepage.MainActivity;
import com.valrinor.hshomepage.StartTest;
import com.valrinor.hstoolv2.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Publishing a saved design ends on the community tab; with no answer from the network it stays on the publish screen with its error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class PublishOutcomeTest {

    /**
     * Each file here is the answer body for the request its name carries; the class comment ties a
     * missing file to no answer from the network.
     */
    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    /**
     * Kept in a field so newProcess can destroy the screen that the test opened.
     */
    private ActivityController<PublishActivity> publish;

    @After
    public void newProcess() {
        publish.pause().stop().destroy();
        System.clearProperty("mtopsdk.answers.dir");
        // Called after every test, once the screen is destroyed and the answers folder is cleared.
        StartTest.newBus();
    }

    private PublishActivity publishDesign(boolean answered) throws Exception {
        // The design answer supplies the title that publishDesign waits for.
        answer("mtop.valrinor.mobile.app.design.get_1.0.json", "{\"data\":{\"id\":\"d1\",\"title\":\"Sunny loft\"}}");
        // When answered is false, only the publish answer is missing.
        if (answered) {
            answer("mtop.valrinor.mobile.app.design.v4.publish_1.0.json", "{\"data\":{\"result\":true}}");
        }
        System.setProperty("mtopsdk.answers.dir", answers.getRoot().getPath());
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // editMeta2Publish takes no activity, so the caller is registered with ActivityHelper, and
        // the next line reads the started Intent from that caller.
        ActivityHelper.addActivity(caller);
        PublishActivity.Companion.editMeta2Publish("d1");
        publish = Robolectric.buildActivity(PublishActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        TextView title = publish.get().findViewById(R.id.etTitle);
        // The tap waits, for up to 3000 ms, until the design answer has filled the title field.
        MainLooperWait.idleUntil(3000, () -> "Sunny loft".contentEquals(title.getText()));
        publish.get().findViewById(R.id.tvPublish).performClick();
        return publish.get();
    }

    private void answer(String file, String body) throws Exception {
        Files.write(new File(answers.getRoot(), file).toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void aPublishEndsOnTheCommunityTab() throws Exception {
        PublishActivity screen = publishDesign(true);
        Intent[] home = new Intent[1];
        // The one-element array lets the lambda keep the Intent it finds; the poll runs for up to
        // 3000 ms while the publish answer arrives.
        MainLooperWait.idleUntil(3000, () -> (home[0] = StartedScreens.next(MainActivity.class)) != null);
        assertNotNull("the community tab opens", home[0]);
        assertEquals("community", home[0].getData().getQueryParameter("tab"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPublishWithNoNetworkAnswerStaysWithItsError() throws Exception {
        PublishActivity screen = publishDesign(false);
        MainLooperWait.idleUntil(3000, () -> ShadowToast.getLatestToast() != null);
        // The toast's text is read from the tvHSToastText view inside the toast's custom view.
        assertEquals("Publishing failed", ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.allemex.businessimpl.R.id.tvHSToastText)).getText().toString());
        assertFalse(screen.isFinishing());
    }
}
