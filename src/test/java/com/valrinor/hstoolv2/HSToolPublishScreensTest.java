/*
 * Runs under ScaffoldApplication so that the Hilt-injected publish screens can be created. Screens
 * are opened from Nav links, the tool router or explicit intents, and the test checks where their
 * buttons lead. open asserts that the started intent targets the expected class, builds that
 * activity, records its controller and drains the looper. After each test, closeScreens destroys
 * the recorded controllers, newest first. newProcess runs both before and after each test so that
 * every test starts from a new default bus and a cleared mention-search time.
 */
package com.valrinor.hstoolv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.allemex.businessimpl.common.HSSelectorDialog;
import com.taobao.android.nav.Nav;
import com.talvario.android.common.ApiCenter;
import com.talvario.base.utils.ActivityHelper;
import com.valrinor.hstoolapi.IHSToolRouter;
import com.valrinor.hshomepage.ScaffoldApplication;
import com.valrinor.hshomepage.StartTest;
import com.valrinor.hstoolv2.publish.activity.AddTagActivity;
import com.valrinor.hstoolv2.publish.activity.ChatPublishActivity;
import com.valrinor.hstoolv2.publish.activity.ChooseMediaActivity;
import com.valrinor.hstoolv2.publish.activity.PublishActivity;
import com.valrinor.hstoolv2.publish.activity.PublishTipActivity;
import com.valrinor.hstoolv2.publish.activity.WebEditActivity;
import com.valrinor.hstoolv2.publish.fragment.ChooseMediaListFragment;
import com.valrinor.hstoolv2.publish.fragment.SelectableContestListFragment;
import com.valrinor.hstoolv2.publish.view.AtSearchDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The publish screens are Hilt's: they open under the program's Application, from its links and buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScaffoldApplication.class)
public class HSToolPublishScreensTest {

    /**
     * The Application's singletons register on the default bus once per process, and the mention
     * search remembers its last start per process; each test is a new start.
     */
    @Before
    @After
    public void newProcess() {
        StartTest.newBus();
        AtSearchDialog.limitTime = 0L;
    }

    /**
     * Controllers are added at the front, so the list runs from newest to oldest.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Closes the screens a test opened, so their bus collectors leave before the next test. */
    @After
    public void closeScreens() {
        // Destroying newest first closes each screen before the screen that started it.
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        // Draining after the destroys lets the collectors on the main thread leave the bus.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertNotNull("a screen is started", intent);
        // getComponent is read directly, so the started intent must be explicit; an implicit one
        // fails with a NullPointerException here.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(0, controller);
        // Draining after setup lets work that a screen posts while opening finish before the test
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void theChatPublishLinkOpensItsScreenWhoseButtonsOpenTheMentionTagAndTipScreens() {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Nav.from(caller).toUri("talvario://m.talvario.com/chatPublish");
        // Nav resolves the link and starts the screen from caller; the started intent is taken
        // from caller's shadow.
        ChatPublishActivity publish = open(ChatPublishActivity.class, shadowOf(caller).getNextStartedActivity());
        assertFalse(publish.isFinishing());

        // "@" opens the account search over the screen (a second after the screen shows, as the
        // search ignores starts within a second of the last)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        publish.findViewById(R.id.llAddAt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment at = publish.getSupportFragmentManager().findFragmentByTag("AtSearchDialog");
        assertTrue(at instanceof AtSearchDialog);
        assertTrue(((AtSearchDialog) at).getDialog().isShowing());

        publish.findViewById(R.id.llAddTopic).performClick();
        // The tag screen is started by publish, so its intent comes from publish's shadow, not
        // from caller's.
        AddTagActivity addTag = open(AddTagActivity.class, shadowOf(publish).getNextStartedActivity());
        assertFalse(addTag.isFinishing());
        addTag.binding.ivBack.performClick();
        // The back button finishes the tag screen without any looper idling.
        assertTrue(addTag.isFinishing());

        publish.findViewById(R.id.llTip).performClick();
        assertFalse(open(PublishTipActivity.class, shadowOf(publish).getNextStartedActivity()).isFinishing());
    }

    @Test
    public void aTitlePastedPastItsLimitIsCutAtFiftyCharacters() {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Nav.from(caller).toUri("talvario://m.talvario.com/chatPublish");
        ChatPublishActivity publish = open(ChatPublishActivity.class, shadowOf(caller).getNextStartedActivity());
        android.widget.EditText title = publish.findViewById(R.id.etTitle);
        title.getText().insert(0, "Loft");
        // The second insert would make the text 63 characters long; only its first 46 characters
        // are kept, so " hills behind" is dropped and the title ends at 50.
        title.getText().insert(4, " with a long view over the old harbour and the hills behind");
        assertEquals("Loft with a long view over the old harbour and the", title.getText().toString());
    }

    @Test
    public void theContestButtonOfTheEditScreenListsTheContestsInTheSelector() {
        // An explicit intent carries the design id under the extra "id".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebEditActivity.class).putExtra("id", "d1");
        WebEditActivity edit = open(WebEditActivity.class, intent);
        edit.findViewById(R.id.llContestInfo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment selector = edit.getSupportFragmentManager().findFragmentByTag("CONTEST_SELECTOR");
        assertTrue(selector instanceof HSSelectorDialog);
        boolean listed = false;
        // The loop ORs over all child fragments; it passes only if a SelectableContestListFragment
        // is there and has created its view.
        for (Fragment f : selector.getChildFragmentManager().getFragments()) {
            listed |= f instanceof SelectableContestListFragment && f.getView() != null;
        }
        assertTrue("the contest list shows in the selector", listed);
    }

    @Test
    public void theToolRoutersEditOpensThePublishScreenWithItsContestListAndMentionSearch() throws Exception {
        // the gateway holds the design
        File answers = Files.createTempDirectory("answers").toFile();
        // The file name carries the request's API name and version, and the answer returns the
        // design d1 with a title.
        Files.write(new File(answers, "mtop.valrinor.mobile.app.design.get_1.0.json").toPath(),
                "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"id\":\"d1\",\"title\":\"Sunny loft\"}}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("mtopsdk.answers.dir", answers.getPath());
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityHelper.addActivity(caller);
        // The router starts the publish screen from the screen added to ActivityHelper, so the
        // intent is read from caller.
        ApiCenter.INSTANCE.get(IHSToolRouter.class).toEditMeta("d1");
        PublishActivity publish = open(PublishActivity.class, shadowOf(caller).getNextStartedActivity());
        assertFalse(publish.isFinishing());

        publish.findViewById(R.id.llContestInfo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment selector = publish.getSupportFragmentManager().findFragmentByTag("CONTEST_SELECTOR");
        assertTrue(selector instanceof HSSelectorDialog);
        // Here the contest list must be the selector's first child fragment.
        assertTrue(selector.getChildFragmentManager().getFragments().get(0) instanceof SelectableContestListFragment);
        ((HSSelectorDialog) selector).dismiss();

        // open drained the looper without moving time forward, so a second passes before the
        // mention search is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        publish.findViewById(R.id.llAddAt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(publish.getSupportFragmentManager().findFragmentByTag("AtSearchDialog") instanceof AtSearchDialog);
        System.clearProperty("mtopsdk.answers.dir");
    }

    @Test
    public void theChooseMediaScreenHostsTheDesignsPictureList() {
        // The design id is passed under the extra "DESIGN_ID".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseMediaActivity.class).putExtra("DESIGN_ID", "d1");
        ChooseMediaActivity choose = open(ChooseMediaActivity.class, intent);
        Fragment list = choose.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(list instanceof ChooseMediaListFragment);
        // A non-null view shows that the hosted list fragment reached view creation inside
        // R.id.container.
        assertNotNull(list.getView());
    }
}
