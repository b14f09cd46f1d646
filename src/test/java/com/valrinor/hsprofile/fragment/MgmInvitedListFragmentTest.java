/*
 * Feeds the invited-friends page a canned answer listing two friends with hasMore false. The
 * answer is written as a JSON file into a temporary folder whose path goes into the
 * mtopsdk.answers.dir system property. The test registers the profile API, hosts the fragment
 * through ScreenLinks, and polls the main looper until two rows are laid out. It then checks the
 * adapter count, that the list takes the page's full height while a row does not, and that both
 * loading views are hidden. The property is cleared after each test so that later tests do not
 * read these answers.
 */
package com.valrinor.hsprofile.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.test.ScreenLinks;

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

/** The invited-friends page, a paged list: its list fills the page, one row a friend, with no loading overlay over it. */
@RunWith(RobolectricTestRunner.class)
public class MgmInvitedListFragmentTest {

    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    @After
    public void tearDown() {
        // System properties outlive the test within the JVM, so the answers directory is removed
        // here.
        System.clearProperty("mtopsdk.answers.dir");
    }

    @Test
    public void theInvitedFriendsFillTheListOneRowEach() throws Exception {
        // The file name carries the request's API name and version; hasMore false marks these two
        // friends as the whole list.
        Files.write(new File(answers.getRoot(), "mtop.valrinor.global.score.appmgm.queryInviterPageList_1.0.json").toPath(),
                ("{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"data\":[{\"name\":\"Ann\",\"inviteeUid\":\"a\"},"
                        + "{\"name\":\"Bob\",\"inviteeUid\":\"b\"}],\"paging\":{\"hasMore\":false}}}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("mtopsdk.answers.dir", answers.getRoot().getPath());
        // The page reaches its data through ApiCenter, so the profile API is registered before the
        // fragment is created.
        com.talvario.android.common.ApiCenter.put(com.valrinor.hsprofileapi.IHSProfileApi.class,
                com.valrinor.hsprofile.ProfileAppModule.INSTANCE.profileApi());
        MgmInvitedListFragment page = MgmInvitedListFragment.newInstance("u1");
        ActivityController<FragmentActivity> host = ScreenLinks.host(page);
        try {
            RecyclerView list = page.requireView().findViewById(com.allemex.businessimpl.R.id.recyclerView);
            // The loop runs at most 100 rounds, which is 5 s of looper time and about 1 s of real
            // sleep, and stops as soon as two children are laid out; the sleep gives loading on
            // other threads wall time.
            for (int i = 0; i < 100 && list.getChildCount() < 2; i++) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                Thread.sleep(10);
            }
            assertEquals(2, page.getPagingAdapter().getItemCount());
            // The list matches the page height, yet the first row is shorter, so rows are not
            // stretched to the list's size.
            assertEquals(page.requireView().getHeight(), list.getHeight());
            assertTrue(list.getChildAt(0).getHeight() < list.getHeight());
            // Both loading overlays must be GONE, not merely INVISIBLE, once the rows show.
            assertEquals(View.GONE, page.requireView().findViewById(com.allemex.businessimpl.R.id.loadingView).getVisibility());
            assertEquals(View.GONE, page.requireView().findViewById(com.allemex.businessimpl.R.id.loadingViewV2).getVisibility());
        } finally {
            ScreenLinks.close(host);
        }
    }
}
