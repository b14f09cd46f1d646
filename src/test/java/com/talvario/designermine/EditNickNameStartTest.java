/*
 * Runs the nick-name edit path under StartTest's AgreedApplication. A MineFragment is hosted, and
 * a user info event with the nick "Ann" is posted to MineDataProvider's live data. Jumper's
 * "EDIT_NICKNAME" jump then records a start of EditNickNameActivity, which must show that nick.
 * Typing a new nick and tapping commit sends an update request, answered by a canned success file.
 * The test polls until the screen finishes and checks the nick that Userinfo holds. After each
 * test the answers property is cleared and StartTest.newBus() is called.
 */
package com.talvario.designermine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.talvario.android.designerbusiness.helper.Jumper;
import com.talvario.android.userauth.bean.UserProInfoBean;
import com.talvario.base.arch.Event;
import com.valrinor.hshomepage.StartTest;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/** The nick-name screen opens, from the Jumper, with the nick that the mine tab loaded, and saves a new one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class EditNickNameStartTest {

    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    @After
    public void newProcess() {
        System.clearProperty("mtopsdk.answers.dir");
        StartTest.newBus();
    }

    @Test
    public void theNickNameScreenShowsTheLoadedNickAndSavesANewOne() throws Exception {
        // The answer is for the update API at version 1.0, with a SUCCESS ret and a true result.
        Files.write(new File(answers.getRoot(), "mtop.valrinor.app.users.info.update.v2_1.0.json").toPath(),
                "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"result\":true}}".getBytes("UTF-8"));
        System.setProperty("mtopsdk.answers.dir", answers.getRoot().getPath());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the mine page to the host's content view before the user info is
        // posted below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        UserProInfoBean info = new UserProInfoBean();
        info.nickName = "Ann";
        // List.of gives a list that cannot be changed, holding the single role "designer".
        info.roleList = java.util.List.of("designer");
        // LiveData.setValue must run on the main thread, which is the thread Robolectric runs this
        // test on; the info is wrapped in an Event as the live data's type requires.
        MineDataProvider.getInstance().userProInfoLiveData.setValue(new Event<>(info));
        // This runs the observers' posted work, so the provider's state is settled before the
        // jump.
        shadowOf(Looper.getMainLooper()).idle();

        // Robolectric does not run started activities. The shadow application records the intent
        // instead, and the test builds the screen from that intent itself.
        Jumper.getInstance().jump("EDIT_NICKNAME", null);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        EditNickNameActivity edit = Robolectric.buildActivity(EditNickNameActivity.class, opened).setup().get();
        EditText nick = edit.findViewById(R.id.et_nickname);
        assertEquals("Ann", nick.getText().toString());

        nick.setText("Annie");
        edit.findViewById(R.id.commit_new_nickname).performClick();
        // The deadline is 5 seconds of wall-clock time. Each round runs the main looper and sleeps
        // 20 ms so the update request can answer; if the deadline passes, the isFinishing assert
        // fails.
        long end = System.currentTimeMillis() + 5000;
        while (!edit.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(edit.isFinishing());
        // The saved nick is read back from Userinfo, not from the edit field.
        assertEquals("Annie", Userinfo.getInstance().getNickName());
    }
}
