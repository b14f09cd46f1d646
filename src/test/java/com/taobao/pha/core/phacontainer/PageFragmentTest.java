/*
 * Hosts page fragments in a FragmentActivity and checks how pull refresh is set up from the
 * serialized page model. With enablePullRefresh set, PageFragment puts its content in a
 * PHASwipeRefreshLayout, follows later updatePageModel calls and adds a static tab header
 * fragment. Without that switch, LazyPageFragment keeps a plain SwipeRefreshLayout enabled as
 * pullRefresh says. show attaches the fragment and runs pending main-looper work before anything
 * is asserted; pageArgs stores the model under the key the fragment reads.
 */
package com.taobao.pha.core.phacontainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taobao.pha.core.R;
import com.taobao.pha.core.phacontainer.pullrefresh.PHASwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import android.os.Looper;

@RunWith(RobolectricTestRunner.class)
public class PageFragmentTest {

    /**
     * commitNow attaches the fragment into the content view at once; idling the main looper then
     * runs work posted during its creation.
     */
    private static Fragment show(ActivityController<FragmentActivity> controller, Fragment fragment) {
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, "page").commitNow();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /**
     * The model goes in as a Serializable under "key_page_model".
     */
    private static Bundle pageArgs(PHAContainerModel.Page page) {
        Bundle args = new Bundle();
        args.putSerializable("key_page_model", page);
        return args;
    }

    @Test
    public void aPageWithTheNewPullRefreshGetsItsRefreshFrameAndStaticHeader() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        PHAContainerModel.Page page = new PHAContainerModel.Page();
        page.title = "Offers";
        page.pagePath = "https://m.example.invalid/offers.html";
        // enablePullRefresh is a Boolean, so leaving it null, as the second test does, means the
        // switch is not set.
        page.enablePullRefresh = Boolean.TRUE;
        // "dark" is expected to come out as header color scheme 1.
        page.pullRefreshColorScheme = "dark";
        page.tabHeader = new PHAContainerModel.TabHeader();
        // A "static" header position leads to a TabHeaderFragment child.
        page.tabHeader.position = "static";
        page.tabHeader.url = "https://m.example.invalid/header.html";
        PageFragment fragment = new PageFragment();
        fragment.setArguments(pageArgs(page));
        show(controller, fragment);

        // The page title is copied to the activity title.
        assertEquals("Offers", controller.get().getTitle().toString());
        View root = fragment.getView();
        assertNotNull(root.findViewById(R.id.pha_view_pager_root_view));
        // The refresh frame is the root's second child, at index 1.
        PHASwipeRefreshLayout refresh = (PHASwipeRefreshLayout) ((ViewGroup) root).getChildAt(1);
        assertTrue(refresh.isPullRefreshEnabled());
        assertEquals(1, refresh.getHeaderColorScheme());
        // startPullRefresh returns true here because pull refresh is enabled, and false once it is
        // switched off below.
        assertTrue(fragment.startPullRefresh());
        // The header fragment is found by its tag in the child fragment manager.
        assertTrue(fragment.getChildFragmentManager().findFragmentByTag("tag_tab_header_fragment") instanceof TabHeaderFragment);

        // switching the page's new pull refresh off reaches the frame
        PHAContainerModel.Page update = new PHAContainerModel.Page();
        update.enablePullRefresh = Boolean.FALSE;
        // The update sets only enablePullRefresh; the frame follows it without the view being
        // rebuilt.
        fragment.updatePageModel(update);
        assertFalse(refresh.isPullRefreshEnabled());
        assertFalse(fragment.startPullRefresh());
        // Drives the activity to destroy so the fragment is torn down.
        controller.pause().stop().destroy();
    }

    @Test
    public void aPageWithoutTheNewSwitchKeepsTheOldRefreshAsItsPullRefreshSays() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        PHAContainerModel.Page page = new PHAContainerModel.Page();
        page.pagePath = "https://m.example.invalid/list.html";
        // pullRefresh false with enablePullRefresh left null selects the old refresh path,
        // disabled.
        page.pullRefresh = false;
        LazyPageFragment fragment = new LazyPageFragment();
        fragment.setArguments(pageArgs(page));
        show(controller, fragment);

        // The old layout can sit at any depth, so the view tree is searched.
        SwipeRefreshLayout refresh = findOld((ViewGroup) fragment.getView());
        assertNotNull(refresh);
        assertFalse(refresh.isEnabled());
        assertFalse(fragment.startPullRefresh());
        controller.pause().stop().destroy();
    }

    /**
     * Depth-first search: each child is tested before its own children are searched, and the first
     * SwipeRefreshLayout found is returned, or null if there is none.
     */
    private static SwipeRefreshLayout findOld(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof SwipeRefreshLayout) {
                return (SwipeRefreshLayout) child;
            }
            if (child instanceof ViewGroup) {
                SwipeRefreshLayout found = findOld((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
