/*
 * Robolectric tests for tab fragments made by IFragmentProvider and for the media preview
 * activity. openTab creates the provider's fragment, commits it into android.R.id.content with
 * commitNow, and drains the looper so child fragments appear. find walks the child fragment tree
 * depth-first to locate a nested fragment of a given type. The preview tests pass a pureMediaData
 * JSON string with an index and an image list, then check the page count, the shown page, which
 * video plays, and whether the activity stays open or closes.
 */
package com.valrinor.hscommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talvario.android.common.ApiCenter;
import com.talvario.appinfo.AppGlobals;
import com.talvario.hsloginapi.IHSLoginApi;
import com.talvario.interfaces.IFragmentProvider;
import com.talvario.valrinor.LoginAppModule;
import com.valrinor.hscommunity.detail.PureMediaItemFragment;
import com.valrinor.hscommunity.detail.PureMediaPreviewActivity;
import com.valrinor.hsmessage.MessageAppModule;
import com.valrinor.hsmessage.view.MessageListFragment;
import com.valrinor.hsprofile.ProfileAppModule;
import com.valrinor.hsprofileapi.IHSProfileApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The community and message tabs open from the providers the app's component takes, and the media preview shows its pages. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTabsAndPreviewsTest {

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        ApiCenter.put(IHSProfileApi.class, ProfileAppModule.INSTANCE.profileApi());
        ApiCenter.put(IHSLoginApi.class, LoginAppModule.INSTANCE.loginApi());
    }

    private static Fragment openTab(IFragmentProvider provider) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = provider.createFragment();
        // commitNow attaches the fragment synchronously, so its view exists when commitNow
        // returns; the idle afterwards runs work it posted, such as child transactions.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab, "tab").commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return tab;
    }

    /**
     * Pre-order depth-first search through child fragment managers. It returns the first match in
     * the order getFragments lists them, and null when nothing matches, including for a fragment
     * with no children. The parent itself is never checked.
     */
    private static Fragment find(Fragment parent, Class<?> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
            Fragment inner = find(f, type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Test
    public void theCommunityTabOpensTheCommunityPage() {
        IFragmentProvider provider = CommunityAppModule.INSTANCE.communityFragmentProvider();
        Fragment tab = openTab(provider);
        // Compares exact classes, so a subclass of the provider's declared class would fail.
        assertEquals(provider.getFragmentClass(), tab.getClass());
        assertNotNull(tab.getView());
    }

    @Test
    public void theMessageTabShowsTheListOfItsFirstCategory() {
        Fragment tab = openTab(MessageAppModule.INSTANCE.messageFragmentProvider());
        assertNotNull(tab.getView());
        // The message list sits inside the tab's child fragments rather than under a known tag, so
        // the tree search finds it.
        Fragment list = find(tab, MessageListFragment.class);
        assertNotNull(list);
        assertNotNull(list.getView());
    }

    @Test
    public void theMediaPreviewShowsOnePagePerPicture() {
        // Two type-1 images with index 1. Two pages are expected in getFragmentList, and at least
        // one PureMediaItemFragment among the activity's fragments should have a view.
        String media = "{\"index\":1,\"images\":[{\"type\":1,\"url\":\"https://img.example/a.jpg\"},{\"type\":1,\"url\":\"https://img.example/b.jpg\"}]}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PureMediaPreviewActivity.class).putExtra("pureMediaData", media);
        PureMediaPreviewActivity activity = Robolectric.buildActivity(PureMediaPreviewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertEquals(2, activity.getFragmentList().size());
        boolean shown = false;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The OR-assignment keeps shown true once any fragment matches.
            shown |= f instanceof PureMediaItemFragment && f.getView() != null;
        }
        assertTrue(shown);
    }

    @Test
    public void aMediaPreviewStartingPastItsPicturesStaysOpen() {
        // index 5 points past both images, yet the activity is expected to still be open after a
        // second of looper time.
        String media = "{\"index\":5,\"images\":[{\"type\":1,\"url\":\"https://img.example/a.jpg\"},{\"type\":1,\"url\":\"https://img.example/b.jpg\"}]}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PureMediaPreviewActivity.class).putExtra("pureMediaData", media);
        PureMediaPreviewActivity activity = Robolectric.buildActivity(PureMediaPreviewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aMediaPreviewPlaysOnlyTheShownVideo() {
        // Two type-2 entries with .mp4 URLs and index 0. The first page's video is expected to
        // play; the second page has a view but is not expected to play.
        String media = "{\"index\":0,\"images\":[{\"type\":2,\"url\":\"https://img.example/a.mp4\"},{\"type\":2,\"url\":\"https://img.example/b.mp4\"}]}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PureMediaPreviewActivity.class).putExtra("pureMediaData", media);
        PureMediaPreviewActivity activity = Robolectric.buildActivity(PureMediaPreviewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.getFragmentList().get(0).getItemBinding().videoView.isPlaying());
        assertNotNull(activity.getFragmentList().get(1).getView());
        assertFalse(activity.getFragmentList().get(1).getItemBinding().videoView.isPlaying());
    }

    @Test
    public void aMediaPreviewWithoutDataCloses() {
        // Built with no intent extras at all, so pureMediaData is absent and the activity is
        // expected to finish.
        assertTrue(Robolectric.buildActivity(PureMediaPreviewActivity.class).setup().get().isFinishing());
    }
}
