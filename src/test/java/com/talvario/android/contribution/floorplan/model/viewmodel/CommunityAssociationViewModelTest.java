/*
 * Exercises the community search view model's paging against canned gateway replies. answer writes
 * a reply file into the temporary folder named by a system property, searchCommunities or
 * loadMoreCommunities sends the request, and waitFor polls the communities LiveData. A first page
 * of two out of a total of three leaves loading on, the second page brings the list to three and
 * turns it off, and a third request is expected to change nothing. Every answer overwrites the
 * same file, so it must be written before the request that should read it.
 */
package com.talvario.android.contribution.floorplan.model.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talvario.android.contribution.floorplan.model.Community;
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
import java.util.List;

/** The community search appends page after page until it holds as many as the server counts. */
@RunWith(RobolectricTestRunner.class)
public class CommunityAssociationViewModelTest {

    @Rule
    public final TemporaryFolder answers = new TemporaryFolder();

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        // The property is set to this test's temporary folder, where answer writes the replies.
        // tearDown clears it, so later tests do not pick up stale replies.
        System.setProperty("mtopsdk.answers.dir", answers.getRoot().getPath());
    }

    @After
    public void tearDown() {
        System.clearProperty("mtopsdk.answers.dir");
    }

    /**
     * names is split on commas, and each part becomes one community object. For example, "Green
     * Court,River Park" with total 3 gives two communities and a totalCount of 3, which leaves one
     * more to load.
     */
    private void answer(String names, int total) throws IOException {
        StringBuilder list = new StringBuilder();
        for (String name : names.split(",")) {
            list.append(list.length() == 0 ? "" : ",").append("{\"communityName\":\"").append(name).append("\"}");
        }
        Files.write(new File(answers.getRoot(), "mtop.taobao.ihome.designer.house.community.search_1.0.json").toPath(),
                ("{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"communities\":[" + list + "],\"totalCount\":" + total + "}}")
                        .getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The reply may arrive on another thread, so this polls up to 100 times, idling the main
     * looper and sleeping 20 ms each time, for roughly two seconds at most. On timeout it returns
     * silently and leaves the failure to the assertions.
     */
    private void waitFor(CommunityAssociationViewModel viewModel, int size) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            List<Community> list = viewModel.getCommunities().getValue();
            if (list != null && list.size() >= size) {
                return;
            }
            Thread.sleep(20);
        }
    }

    @Test
    public void morePagesLoadUntilTheTotalIsReached() throws Exception {
        CommunityAssociationViewModel viewModel = new CommunityAssociationViewModel();
        answer("Green Court,River Park", 3);
        viewModel.searchCommunities("park", "330100");
        waitFor(viewModel, 2);
        assertEquals(2, viewModel.getCommunities().getValue().size());
        // Two of the three are held, so loading stays true, which marks that more can still be
        // fetched.
        assertTrue(viewModel.getLoadMoreState().getValue().loading);

        answer("Lake View", 3);
        viewModel.loadMoreCommunities("park", "330100");
        waitFor(viewModel, 3);
        List<Community> all = viewModel.getCommunities().getValue();
        assertEquals("Lake View", all.get(2).getCommunityName());
        // With three of three held, loading turns false.
        assertFalse(viewModel.getLoadMoreState().getValue().loading);

        // All held: asking for more sends nothing and stays idle.
        viewModel.loadMoreCommunities("park", "330100");
        ShadowLooper.idleMainLooper();
        assertEquals(3, viewModel.getCommunities().getValue().size());
        // failed stays false, so a request with nothing left to load is not reported as an error.
        assertFalse(viewModel.getLoadMoreState().getValue().failed);
    }
}
