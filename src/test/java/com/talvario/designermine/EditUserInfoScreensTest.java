/*
 * Walks the nickname edit flow. The profile screen, seeded with a cached nickname and avatar,
 * opens the edit screen through the Jumper. The tests check the commit button's enable rule and
 * the result of a save. Gateway answers come from JSON files in a temporary folder named by a
 * system property: with the update answer written the screen finishes, and without it the old
 * nickname stays.
 */
package com.talvario.designermine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.talvario.android.designerbusiness.helper.Jumper;
import com.talvario.appinfo.AppGlobals;
import com.taobao.ihomed.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class EditUserInfoScreensTest {

    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        // Jumper keeps the application of its first use; each test runs in a new one
        Field jumper = Jumper.class.getDeclaredField("instance");
        jumper.setAccessible(true);
        // Clearing the static field makes the next Jumper use build a fresh instance for this
        // test's application.
        jumper.set(null, null);
        System.setProperty("mtopsdk.answers.dir", answers.getRoot().getAbsolutePath());
        // The profile screen reads these cached values, which is where openNickNameFromProfile's
        // first assertion gets its text.
        Userinfo.getInstance().setNickName("Lin");
        Userinfo.getInstance().setAvatar("https://img.example/a.png");
    }

    @After
    public void tearDown() {
        System.clearProperty("mtopsdk.answers.dir");
        // Reset to null because Userinfo is a process-wide singleton that the next test would
        // otherwise inherit.
        Userinfo.getInstance().setNickName(null);
        Userinfo.getInstance().setAvatar(null);
    }

    private void answerUpdate() throws Exception {
        // The file name follows the same API-version-json pattern as the feed answer in
        // HomeFragmentV3Test. The body is a SUCCESS ret with status code 200.
        Files.write(new File(answers.getRoot(), "mtop.valrinor.app.users.info.update.v2_1.0.json").toPath(),
                "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"status\":{\"code\":\"200\",\"message\":\"ok\"}}}"
                        .getBytes(StandardCharsets.UTF_8));
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of idling the main looper and sleeping 10 ms, about 3 s in all,
        // stopping early once done is true. It returns silently on timeout, so callers assert
        // afterwards.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The profile screen shows the cached nickname; its nickname row opens the edit screen through the Jumper. */
    private EditNickNameActivity openNickNameFromProfile() {
        EditUserInfoActivity profile = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        assertEquals("Lin", ((TextView) profile.findViewById(R.id.nick_hint)).getText().toString());

        profile.findViewById(R.id.nickname_area).performClick();
        // getNextStartedActivity removes the intent the click recorded. Building the edit screen
        // from that intent passes along whatever extras the Jumper set.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(EditNickNameActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(EditNickNameActivity.class, next).setup().get();
    }

    @Test
    public void newNicknameIsSavedThroughTheServerAndTheScreenCloses() throws Exception {
        answerUpdate();
        EditNickNameActivity edit = openNickNameFromProfile();
        EditText input = edit.findViewById(R.id.et_nickname);
        assertEquals("Lin", input.getText().toString());

        input.setText("Mei2024");
        edit.findViewById(R.id.commit_new_nickname).performClick();
        // The save completes asynchronously, so the test polls until the screen is finishing.
        waitFor(edit::isFinishing);

        assertTrue(edit.isFinishing());
        assertEquals("Mei2024", Userinfo.getInstance().getNickName());
    }

    @Test
    public void commitIsDisabledForTooShortOrPunctuatedNames() {
        EditNickNameActivity edit = openNickNameFromProfile();
        EditText input = edit.findViewById(R.id.et_nickname);
        TextView commit = edit.findViewById(R.id.commit_new_nickname);

        // One character and sixteen digits are both rejected, as is a name ending in "!", while
        // three letters enable commit.
        input.setText("M");
        assertFalse(commit.isEnabled());
        input.setText("Mei!");
        assertFalse(commit.isEnabled());
        input.setText("1234567890123456");
        assertFalse(commit.isEnabled());
        input.setText("Mei");
        assertTrue(commit.isEnabled());
    }

    @Test
    public void failedUpdateKeepsTheOldNicknameAndTheScreen() throws Exception {
        // no answer file: the gateway fails as without network
        EditNickNameActivity edit = openNickNameFromProfile();
        ((EditText) edit.findViewById(R.id.et_nickname)).setText("Mei");
        edit.findViewById(R.id.commit_new_nickname).performClick();
        // A fixed 50 rounds rather than a condition, because a failed save changes nothing the
        // test could wait for.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // The screen stays open and the cached nickname keeps the value from setUp.
        assertFalse(edit.isFinishing());
        assertEquals("Lin", Userinfo.getInstance().getNickName());
    }
}
