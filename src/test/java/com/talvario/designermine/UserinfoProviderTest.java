/*
 * Checks that UserinfoProvider.fetchUserInfo delivers a parsed profile or an error to its
 * callback. The gateway reads the loginInfo answer from a file in a temporary folder, or fails
 * when no file is there. The success test also loads the profile into the
 * ExhibitionUserInfoManager singleton to check how it reads the role, avatar and badge, then
 * resets that singleton.
 */
package com.talvario.designermine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talvario.appinfo.AppGlobals;
import com.talvario.designermine.bean.ExhibitionUserInfo;
import com.talvario.designermine.provider.UserinfoProvider;
import com.talvario.network.interf.IRequestCallback;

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

@RunWith(RobolectricTestRunner.class)
public class UserinfoProviderTest {

    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    /**
     * Set by the callback; JUnit builds a new instance for each test, so both fields start out
     * null.
     */
    private ExhibitionUserInfo received;
    private Throwable failure;

    @Before
    public void pointGatewayAtFolder() {
        // The test application is registered globally before any request is made.
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        // Points the gateway at this test's folder; the property is cleared after each test so
        // later tests do not see it.
        System.setProperty("mtopsdk.answers.dir", answers.getRoot().getAbsolutePath());
    }

    @After
    public void clearGateway() {
        System.clearProperty("mtopsdk.answers.dir");
    }

    /**
     * The file name ties the answer to the loginInfo.get API at version 1.0.
     */
    private void answer(String body) throws Exception {
        Files.write(new File(answers.getRoot(), "mtop.valrinor.app.router.loginInfo.get_1.0.json").toPath(),
                body.getBytes(StandardCharsets.UTF_8));
    }

    private void fetch() throws InterruptedException {
        UserinfoProvider.fetchUserInfo(new IRequestCallback<ExhibitionUserInfo>() {
            @Override
            public void onSuccess(ExhibitionUserInfo info) {
                received = info;
            }

            @Override
            public void onError(Throwable t) {
                failure = t;
            }
        });
        // Stops at the first callback, with a limit of 300 rounds of 10 ms, about 3 seconds. On
        // timeout both fields stay null, which the assertions then catch.
        for (int i = 0; i < 300 && received == null && failure == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void fetchedProfileReachesTheListenerAndTheManagerReadsItsRole() throws Exception {
        // The roleType "org" is what the manager reports as Organization.
        answer("{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"code\":\"200\",\"data\":"
                + "{\"avatar\":\"https://img.example/a.png\",\"nick\":\"Lin\",\"badge\":\"\",\"roleType\":\"org\"}}}");

        fetch();

        assertNull(failure);
        assertNotNull(received);
        assertEquals("Lin", received.getNick());
        ExhibitionUserInfoManager manager = ExhibitionUserInfoManager.getInstance();
        // The manager is a shared singleton, so it is reset in finally and later tests start at
        // Default even when an assertion fails.
        manager.setExhibitionUserInfo(received);
        try {
            assertEquals(ExhibitionUserInfoManager.UserRoleType.Organization, manager.getUserRollType());
            assertEquals("https://img.example/a.png", manager.getAvatar());
            // an empty badge counts as none
            assertEquals(false, manager.hasBadge());
        } finally {
            manager.reset();
        }
        // After reset the role falls back to Default.
        assertEquals(ExhibitionUserInfoManager.UserRoleType.Default, manager.getUserRollType());
    }

    @Test
    public void answerWithoutProfileIsReportedAsError() throws Exception {
        // A success envelope whose data has no inner profile object still counts as an error.
        answer("{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"code\":\"200\"}}");

        fetch();

        assertNull(received);
        assertNotNull(failure);
    }

    @Test
    public void gatewayFailureIsReportedAsError() throws Exception {
        // no answer file: the gateway fails as without network
        fetch();

        assertNull(received);
        assertNotNull(failure);
    }
}
