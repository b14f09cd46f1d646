/*
 * Calls the "contributionUser" CC component asynchronously and checks its result against a canned
 * answer to the user-info query. setUp registers the application and points the
 * "mtopsdk.answers.dir" system property at a temporary folder. answer writes a JSON body into that
 * folder, and call waits until the component's callback delivers a result. tearDown clears the
 * property so later tests don't read this folder.
 */
package com.talvario.android.contribution.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.talvario.appinfo.AppGlobals;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

/** The "contributionUser" component answers a contributor's status and the pages to finish it. */
@RunWith(RobolectricTestRunner.class)
public class ContributionUserComponentTest {

    /**
     * TemporaryFolder gives each test its own empty directory and deletes it afterwards.
     */
    @Rule
    public final TemporaryFolder answers = new TemporaryFolder();

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        // The property is set before any call, so the query made by the component reads from this
        // test's folder.
        System.setProperty("mtopsdk.answers.dir", answers.getRoot().getPath());
    }

    @After
    public void tearDown() {
        System.clearProperty("mtopsdk.answers.dir");
    }

    /**
     * The file name joins the query's API name with version 1.0; the tests rely on the query
     * reading this file's body as its answer.
     */
    private void answer(String body) throws IOException {
        Files.write(new File(answers.getRoot(),
                        "mtop.taobao.ihome.content.client.designer.pro.user.info.query_1.0.json").toPath(),
                body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * callAsync returns at once, so the loop idles the main looper and sleeps 20 ms up to 100
     * times, about two seconds in all; if no result has arrived it returns null, which the tests
     * catch with assertNotNull.
     */
    private CCResult call(String action) throws InterruptedException {
        AtomicReference<CCResult> result = new AtomicReference<>();
        CC.obtainBuilder("contributionUser").setContext(RuntimeEnvironment.getApplication())
                .setActionName(action).build().callAsync((cc, r) -> result.set(r));
        for (int i = 0; i < 100 && result.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return result.get();
    }

    @Test
    public void submittedContributorHasBasicInfoButNoConfirmedAuth() throws Exception {
        // Both the outer ret and the inner code report success; roleStage "confirmSubmitted" is
        // expected to mean basic info finished but auth not.
        answer("{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"code\":\"SUCCESS\",\"data\":{\"roleStage\":\"confirmSubmitted\"}}}");
        CCResult result = call("get_user_status");
        assertNotNull(result);
        assertTrue(result.toString(), result.isSuccess());
        assertEquals(Boolean.TRUE, result.getDataItem("isBasicFinished"));
        assertEquals(Boolean.FALSE, result.getDataItem("isAuthFinished"));
        // Only the suffixes are checked, so the URLs may carry any prefix.
        assertTrue(((String) result.getDataItem("basic_url")).endsWith(ContributionUserManager.URL_BASIC));
        assertTrue(((String) result.getDataItem("auth_url")).endsWith(ContributionUserManager.URL_AUTH));
    }

    @Test
    public void aRefusedQueryAndAnUnknownActionFail() throws Exception {
        // The transport succeeds but the inner code is FAIL, and the component must turn that into
        // a failed result.
        answer("{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"code\":\"FAIL\"}}");
        CCResult refused = call("get_user_status");
        assertNotNull(refused);
        assertFalse(refused.isSuccess());
        // An action the component doesn't handle must still answer, with a failure, rather than
        // leave the call without a result.
        CCResult unknown = call("open_user_home");
        assertNotNull(unknown);
        assertFalse(unknown.isSuccess());
    }
}
