/*
 * Checks IdentityVerify's forced check for a signed-in user, using a canned tac answer written to
 * a temporary folder. fouceVerify reports through VerifyListener, whose calls this test records as
 * strings: success, or the failure text. The verified state read by checkHasVerify follows the
 * account, so after signing in as another user it reads as unset. Login is initialised before each
 * test, and logged out after it along with clearing the answer property.
 */
package com.taobao.homeai.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.taobao.login4android.api.Login;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IdentityVerifyTest {

    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    /**
     * An ordered log of listener calls; the second test relies on the not-signed-in failure being
     * logged before any looper drain.
     */
    private final List<String> results = new ArrayList<>();
    private final IdentityVerify.VerifyListener listener = new IdentityVerify.VerifyListener() {
        @Override
        public void success() {
            results.add("success");
        }

        @Override
        public void faile(String result) {
            results.add(result);
        }
    };

    @Before
    public void setUp() {
        Login.init(RuntimeEnvironment.getApplication(), "homeai_android", "1.0", null, null);
    }

    @After
    public void tearDown() {
        System.clearProperty("mtopsdk.answers.dir");
        Login.logout();
    }

    @Test
    public void aVerifiedAnswerIsKeptForTheSignedInUser() throws Exception {
        answer("true");
        // The user must be signed in before the check, since a check without one fails with
        // NOT_LOGIN.
        Login.signIn("designer01", "Designer", null);

        IdentityVerify.getInstance().fouceVerify(listener);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("success", results.get(0));
        assertTrue(IdentityVerify.getInstance().checkHasVerify());
        // Another account does not inherit the answer.
        Login.signIn("designer02", "Other", null);
        assertFalse(IdentityVerify.getInstance().checkHasVerify());
    }

    @Test
    public void withoutASignedInUserOrAGatewayNothingPasses() {
        IdentityVerify.getInstance().fouceVerify(listener);
        // Without a signed-in user, the failure is reported at once, before the looper runs.
        assertEquals("NOT_LOGIN", results.get(0));

        Login.signIn("designer03", "Designer", null);
        IdentityVerify.getInstance().fouceVerify(listener);
        // No answer folder is set, so this request cannot succeed; its result arrives when the
        // looper is drained.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, results.size());
        assertFalse("success".equals(results.get(1)));
        assertFalse(IdentityVerify.getInstance().checkHasVerify());
    }

    private void answer(String hasVerify) throws Exception {
        File dir = answers.newFolder();
        // The answer is keyed by IdentityVerify.VERIFY_MSCODE and carries hasVerify as a string.
        Files.write(new File(dir, "mtop.taobao.aihome.tac.execute_1.0.json").toPath(),
                ("{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"" + IdentityVerify.VERIFY_MSCODE
                        + "\":{\"data\":{\"hasVerify\":\"" + hasVerify + "\"}}}}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("mtopsdk.answers.dir", dir.getPath());
    }
}
