/*
 * Gives the draft list one design whose own imgVideoList entry has type 1 and no URL, while its
 * imgSetInfo list starts with a type-2 entry that carries a URL. The test registers the profile
 * and login APIs, hosts the fragment through ScreenLinks, and polls until a row is laid out. It
 * then taps the row's play button and expects the video view to be visible. The answers directory
 * comes from a system property that is cleared after each test.
 */
package com.valrinor.hsprofile.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.android.common.ApiCenter;
import com.talvario.hsloginapi.IHSLoginApi;
import com.talvario.valrinor.LoginAppModule;
import com.talvario.test.ScreenLinks;
import com.valrinor.hsprofile.ProfileAppModule;
import com.valrinor.hsprofile.R;
import com.valrinor.hsprofileapi.IHSProfileApi;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/** The draft list: a draft whose rendered set starts with a video plays it from its row. */
@RunWith(RobolectricTestRunner.class)
public class UserDraftListFragmentTest {

    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    @After
    public void tearDown() {
        System.clearProperty("mtopsdk.answers.dir");
    }

    @Test
    public void aDraftWhoseSetStartsWithAVideoPlaysItThoughItsCoverHasNoUrl() throws Exception {
        // The row has no URL of its own to play, so the video must come from the first entry of
        // imgSetInfo.imgVideoList.
        Files.write(new File(answers.getRoot(), "mtop.valrinor.mobile.app.user.profile.design.get_1.0.json").toPath(),
                ("{\"data\":{\"designs\":[{\"id\":\"d1\",\"status\":1,\"renderStatus\":20,\"imgVideoList\":[{\"type\":1}],"
                        + "\"imgSetInfo\":{\"total\":1,\"imgVideoList\":[{\"type\":2,\"url\":\"https://cdn.example/v.mp4\"}]}}],"
                        + "\"paging\":{\"hasMore\":false}}}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("mtopsdk.answers.dir", answers.getRoot().getPath());
        ApiCenter.put(IHSProfileApi.class, ProfileAppModule.INSTANCE.profileApi());
        // Both the profile API and the login API are registered in ApiCenter before the page is
        // created.
        ApiCenter.put(IHSLoginApi.class, LoginAppModule.INSTANCE.loginApi());
        UserDraftListFragment page = UserDraftListFragment.Companion.newInstance("u1");
        ActivityController<FragmentActivity> host = ScreenLinks.host(page);
        try {
            RecyclerView list = page.requireView().findViewById(com.allemex.businessimpl.R.id.recyclerView);
            // The loop polls at most 100 rounds of 50 ms looper time and a 10 ms sleep, stopping
            // at the first laid-out row.
            for (int i = 0; i < 100 && list.getChildCount() < 1; i++) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                Thread.sleep(10);
            }
            View row = list.getChildAt(0);
            row.findViewById(R.id.ivPlay).performClick();
            // The click is handled synchronously, so the video view's visibility is read straight
            // after it without idling.
            assertEquals(View.VISIBLE, row.findViewById(R.id.videoView).getVisibility());
        } finally {
            ScreenLinks.close(host);
        }
    }
}
