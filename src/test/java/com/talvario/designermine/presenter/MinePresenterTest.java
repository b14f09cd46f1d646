/*
 * Checks that MinePresenter.doUpdateUserInfo tells its view it is loading and then either
 * refreshes or shows an error. It also checks which fields of the Userinfo singleton it overwrites
 * from the loginInfo answer. Each test seeds the cache with a known nickname and avatar and clears
 * both afterwards.
 */
package com.talvario.designermine.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talvario.appinfo.AppGlobals;
import com.talvario.designermine.Userinfo;
import com.talvario.designermine.viewinterfaces.IMineView;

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
public class MinePresenterTest {

    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    /**
     * Records the view's callbacks in order as text, such as "loading;refresh;".
     */
    private final StringBuilder calls = new StringBuilder();
    private final IMineView view = new IMineView() {
        @Override
        public void onRefresh() {
            calls.append("refresh;");
        }

        @Override
        public void onShowError() {
            calls.append("error;");
        }

        @Override
        public void onShowLoading() {
            calls.append("loading;");
        }
    };

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        System.setProperty("mtopsdk.answers.dir", answers.getRoot().getAbsolutePath());
        // The seeded nickname and avatar show which fields an answer replaces and which it leaves
        // alone.
        Userinfo.getInstance().setNickName("Lin");
        Userinfo.getInstance().setAvatar("old.png");
    }

    @After
    public void tearDown() {
        System.clearProperty("mtopsdk.answers.dir");
        // Userinfo is a singleton, so its cache is cleared for later tests.
        Userinfo.getInstance().setNickName(null);
        Userinfo.getInstance().setAvatar(null);
    }

    /**
     * A null answer leaves the folder empty, so the gateway fails as if there were no network.
     */
    private void load(String answer) throws Exception {
        if (answer != null) {
            Files.write(new File(answers.getRoot(), "mtop.valrinor.app.router.loginInfo.get_1.0.json").toPath(),
                    answer.getBytes(StandardCharsets.UTF_8));
        }
        MinePresenter presenter = new MinePresenter();
        // The view is attached before the update starts, so every callback reaches it.
        presenter.attachUi(view);
        presenter.doUpdateUserInfo();
        // Waits until refresh or error has been recorded, for at most 300 rounds of 10 ms.
        for (int i = 0; i < 300 && calls.indexOf("refresh") < 0 && calls.indexOf("error") < 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void fetchedProfileIsCachedAndTheViewRefreshed() throws Exception {
        // The nickname comes from customizedData.base.nickName and the avatar from profile.avatar.
        load("{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"customizedData\":{\"base\":{\"nickName\":\"Mei\"}},"
                + "\"profile\":{\"avatar\":\"new.png\"}}}");

        assertEquals("loading;refresh;", calls.toString());
        assertEquals("Mei", Userinfo.getInstance().getNickName());
        assertEquals("new.png", Userinfo.getInstance().getAvatar());
    }

    @Test
    public void answerWithoutNicknameKeepsTheCachedOne() throws Exception {
        // Without customizedData only the avatar changes, and the cached nickname stays "Lin".
        load("{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"profile\":{\"avatar\":\"new.png\"}}}");

        assertEquals("loading;refresh;", calls.toString());
        assertEquals("Lin", Userinfo.getInstance().getNickName());
        assertEquals("new.png", Userinfo.getInstance().getAvatar());
    }

    @Test
    public void gatewayFailureShowsTheErrorAndKeepsTheCache() throws Exception {
        load(null);

        // On failure the view shows the error, and neither cached field changes.
        assertEquals("loading;error;", calls.toString());
        assertEquals("Lin", Userinfo.getInstance().getNickName());
        assertEquals("old.png", Userinfo.getInstance().getAvatar());
    }
}
