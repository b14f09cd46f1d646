/*
 * Robolectric tests that reach community screens in two ways: by handing a link to Nav from a bare
 * FragmentActivity host, or by building an activity straight from an explicit Intent. Each test
 * then checks the fragments, started intents or finishing state that result. Before every test,
 * setUp puts the Robolectric application into AppGlobals and ActivityHelper and puts a login API
 * into ApiCenter. On the first pass only, it also runs InitNav. navigate pairs Nav.toUri with a
 * main-looper drain, so a fragment the link handler adds is committed before it is looked up by
 * tag.
 */
package com.valrinor.hscommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talvario.android.common.ApiCenter;
import com.talvario.appinfo.AppGlobals;
import com.talvario.hsloginapi.IHSLoginApi;
import com.talvario.valrinor.LoginAppModule;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.launcher.init.InitNav;
import com.taobao.android.nav.Nav;
import com.valrinor.hscommunity.activity.FeedbackActivity;
import com.valrinor.hscommunity.detail.DesignDetailActivity;
import com.valrinor.hscommunity.detail.RealTopicDetailActivity;
import com.valrinor.hscommunity.detail.TopicDetailActivity;
import com.valrinor.hsdesignapi.IHSDesignRouter;
import com.valrinor.hscommunity.detail.Web2DetailActivity;
import com.valrinor.hscommunity.detail.fragment.MediaTextPicListToToolDialogFragment;
import com.valrinor.hscommunity.detail.fragment.MediaTextPicListToToolFragment;
import com.valrinor.hscommunity.detail.fragment.MediaTextPicListToToolPageFragment;
import com.valrinor.hscommunity.detail.view.DetailCreateBoardDialog;
import com.valrinor.hscommunity.mvi.view.adapter.HashTagListAdapter;
import com.valrinor.hscommunity.mvi.view.state.CommunityUiState;
import com.valrinor.hscommunity.publish.PublishCollectActivity;
import com.valrinor.hscommunity.publish.PublishCollectFragment;
import com.valrinor.hscommunity.publish.PublishTemplateSelectorFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;

/**
 * The community screens that open from the links HSCommentNav registers, reached through Nav and
 * the HSNav hooker that the launcher's InitNav sets up, and the ones opened by an Intent.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityNavScreensTest {

    /**
     * Set after the first setUp runs InitNav, so later tests in the same run reuse that
     * registration instead of running InitNav again.
     */
    private static boolean registered;

    @Before
    public void setUp() {
        // The globals and the login API are in place before InitNav runs on the first pass, and
        // they are put again before every later test.
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        ActivityHelper.init(RuntimeEnvironment.getApplication());
        ApiCenter.put(IHSLoginApi.class, LoginAppModule.INSTANCE.loginApi());
        if (!registered) {
            // The launcher's nav start: HSNav's hooker and the modules' link tables.
            new InitNav().init(RuntimeEnvironment.getApplication(), new HashMap<>());
            registered = true;
        }
    }

    /**
     * Each call builds and sets up a new activity, so no fragments or started intents carry over
     * from a previous call. The create-board test relies on this: its second link shows a dialog
     * under the same tag, and a new host lets that tag be looked up again.
     */
    private FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Returns null when the link added nothing under the tag. The drain between toUri and
     * findFragmentByTag lets any transaction posted to the main looper commit first.
     */
    private Fragment navigate(FragmentActivity host, String link, String tag) {
        Nav.from(host).toUri(link);
        shadowOf(Looper.getMainLooper()).idle();
        return host.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void thePublishLinkShowsTheTemplateSheetWithTheCollectPage() {
        FragmentActivity host = host();
        // Here the tag equals the link's path segment; the other dialog links are looked up under
        // tags that differ from their paths.
        Fragment sheet = navigate(host, "talvario://m.talvario.com/publishCollectDialog", "publishCollectDialog");
        assertTrue(sheet instanceof PublishTemplateSelectorFragment);
        assertTrue(sheet.getChildFragmentManager().getFragments().get(0) instanceof PublishCollectFragment);
    }

    @Test
    public void theCreateBoardLinkShowsTheBoardDialogInEditModeOnlyForOne() {
        FragmentActivity host = host();
        // The two halves show how the editMode query value is read: "1" gives isEditMode true,
        // while the value "true" on the second host gives false.
        Fragment dialog = navigate(host, "talvario://m.talvario.com/detailCreateBoardDialog?editMode=1", "CREATE_DETAIl_BOARD_DIALOG");
        assertTrue(dialog instanceof DetailCreateBoardDialog);
        assertTrue(dialog.requireArguments().getBoolean("isEditMode"));
        FragmentActivity other = host();
        Fragment plain = navigate(other, "talvario://m.talvario.com/detailCreateBoardDialog?editMode=true", "CREATE_DETAIl_BOARD_DIALOG");
        assertFalse(plain.requireArguments().getBoolean("isEditMode"));
    }

    @Test
    public void aPlaceholderTagOpensNoTagScreen() {
        FragmentActivity host = host();
        androidx.recyclerview.widget.RecyclerView list = new androidx.recyclerview.widget.RecyclerView(host);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(host));
        HashTagListAdapter adapter = new HashTagListAdapter();
        list.setAdapter(adapter);
        host.setContentView(list);
        // The initial UI state's hashtag items are submitted, and the looper is drained so the
        // list can lay out its rows and getChildAt(0) returns a row. The click on that first row
        // is expected to start nothing, so getNextStartedActivity returns null.
        adapter.submitList(CommunityUiState.Companion.getINITIAL().getHashTagItems());
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void severalPicturesOpenThePickerSheetWithItsPages() {
        FragmentActivity host = host();
        // Two image entries, with index=1 selecting the second. The JSON is passed through
        // Uri.encode so its quotes, braces and commas stay inside the single images query value.
        // The expected nesting is a dialog, then its first child content fragment, then the page
        // held in that content's fragment_container.
        String images = "[{\"url\":\"https://img.example/a.jpg\",\"type\":\"image\",\"width\":10,\"height\":10},"
                + "{\"url\":\"https://img.example/b.jpg\",\"type\":\"image\",\"width\":10,\"height\":20}]";
        Fragment sheet = navigate(host, "talvario://m.talvario.com/mediaTextPicListToTool?index=1&images="
                + android.net.Uri.encode(images), "MEDIA_TEXT_PIC_LIST_TO_TOOL");
        assertTrue(sheet instanceof MediaTextPicListToToolDialogFragment);
        Fragment content = sheet.getChildFragmentManager().getFragments().get(0);
        assertTrue(content instanceof MediaTextPicListToToolFragment);
        Fragment page = content.getChildFragmentManager().findFragmentById(com.valrinor.hscommunity.R.id.fragment_container);
        assertTrue(page instanceof MediaTextPicListToToolPageFragment);
    }

    @Test
    public void theFeedbackScreenOpensAndKeepsAnEmptyReportFromBeingSent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class);
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        // With nothing entered, submit is expected to leave the activity open and set
        // presentShowRedProblemBg, which is the field this test reads.
        activity.submit();
        assertFalse(activity.isFinishing());
        assertTrue(activity.presentShowRedProblemBg);
    }

    @Test
    public void theDesignLinkScreenHandsTheDesignToTheWebPage() {
        // Web2DetailActivity is expected to finish during setup and start RealTopicDetailActivity.
        // The extras become the query of myBrowserUrl: designId "d9" and sourcePage "feed" give
        // "?id=d9&sourcePage=feed".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Web2DetailActivity.class)
                .putExtra("designId", "d9").putExtra("sourcePage", "feed");
        Activity activity = Robolectric.buildActivity(Web2DetailActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RealTopicDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("myBrowserUrl").contains("?id=d9&sourcePage=feed"));
    }

    @Test
    public void theDesignLinkScreenHandsAQueryValueWhole() {
        // extendQuery holds its own "&". The assertions expect it to be encoded as one value, so
        // parsing myBrowserUrl returns "from=home&tab=2" for extendQuery and nothing for a
        // separate tab parameter.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Web2DetailActivity.class)
                .putExtra("designId", "d9").putExtra("extendQuery", "from=home&tab=2");
        Activity activity = Robolectric.buildActivity(Web2DetailActivity.class, intent).setup().get();
        Uri url = Uri.parse(shadowOf(activity).getNextStartedActivity().getStringExtra("myBrowserUrl"));
        assertEquals("from=home&tab=2", url.getQueryParameter("extendQuery"));
        assertEquals(null, url.getQueryParameter("tab"));
    }

    @Test
    public void thePublishScreenHostsTheCollectPage() {
        PublishCollectActivity activity = Robolectric.buildActivity(PublishCollectActivity.class).setup().get();
        // idleFor advances the looper clock by 200 ms, so messages posted with delays up to that
        // also run before the fragment is looked up by tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("PublishCollectFragment"));
        assertFalse(activity.isFinishing());
    }
    @Test
    public void theTopicAndFeedLinksOpenTheirDetailScreens() {
        // setUp puts only the login API into ApiCenter, so this test registers the design router
        // itself before the feedDetail links are resolved.
        ApiCenter.put(IHSDesignRouter.class, CommunityAppModule.INSTANCE.designRouter());
        FragmentActivity host = host();
        Nav.from(host).toUri("talvario://m.talvario.com/discover/m/topic/detail?id=7&targetCommentId=c1");
        // getNextStartedActivity removes the intent it returns, so each later check in this test
        // sees only the start made by the link just before it.
        Intent topic = shadowOf(host).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        // The topic link's id query value arrives as the topicId extra, and targetCommentId keeps
        // its name.
        assertEquals("7", topic.getStringExtra("topicId"));
        assertEquals("c1", topic.getStringExtra("targetCommentId"));

        Nav.from(host).toUri("talvario://m.talvario.com/feedDetail?feedId=d3");
        Intent feed = shadowOf(host).getNextStartedActivity();
        assertEquals(DesignDetailActivity.class.getName(), feed.getComponent().getClassName());
        assertEquals("d3", feed.getStringExtra("designId"));
        // feedId is expected to become the designId extra, with bizType set to 4. The default of 0
        // passed to getIntExtra would show if the extra were missing.
        assertEquals(4, feed.getIntExtra("bizType", 0));

        // With caseFrom added to the same link, nothing is expected to start, so the pop returns
        // null.
        Nav.from(host).toUri("talvario://m.talvario.com/feedDetail?feedId=d4&caseFrom=x");
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }
}
