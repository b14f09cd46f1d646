/*
 * Robolectric tests that start MainActivity, wait for its HomeFragmentV3, then check the recommend
 * feed, the tab list, the error view and the login callbacks. startContainer starts the container
 * engine and points the mtopsdk.answers.dir property at a temporary folder. A test that wants a
 * gateway answer writes feedPage's JSON there under FEED_ANSWER before opening the screen; one
 * that writes nothing gets the network error view. Lookups use recursive helpers over fragments
 * and views. The waits poll by idling the main looper and sleeping, because answers arrive off the
 * main thread. tearDown destroys any screen a test left open and clears the property.
 */
package com.talvario.designerhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talvario.android.designerbusiness.login.callback.WrappedLoginCallback;
import com.talvario.android.homepage.MainActivity;
import com.talvario.appinfo.AppGlobals;
import com.talvario.commonview.LoadingView;
import com.talvario.designerhome.entry.TabListEntry;
import com.talvario.designerhome.feed.HomeChildFragment;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.dxcext.InitTalvarioContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentV3Test {

    /** The container pages all come from the DX gateway API that the launcher's container init names. */
    private static final String FEED_ANSWER = "mtop.valrinor.app.dx.info.get_1.0.json";

    /**
     * JUnit creates this folder before each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    /**
     * Kept in a field so tearDown can destroy it; a test that destroys it itself sets it to null.
     */
    private ActivityController<MainActivity> screen;

    @Before
    public void startContainer() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        HashMap<String, Object> params = new HashMap<>();
        params.put("appVersion", "1.0.0");
        new InitTalvarioContainer().initTalvarioDxc(RuntimeEnvironment.getApplication(), params);
        // The property names the per-test folder that answer files are written into.
        System.setProperty("mtopsdk.answers.dir", answers.getRoot().getPath());
    }

    @After
    public void tearDown() {
        // the home provider's streams are shared by every home screen of the process: close this one
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        // Clearing the property keeps the next test, which gets a new folder, from seeing this
        // test's path.
        System.clearProperty("mtopsdk.answers.dir");
    }

    /** A recommend-feed page: the feed section (searchId, hasNext) holding the given items. */
    private static String feedPage(String... itemIds) {
        // The section id names both the list node and its key in the hierarchy.
        String sec = "container_default_recommend_product_sec_TPDesigner_common_biz";
        // The section's fields carry searchId s1 and hasNext false; with hasNext false the list
        // ends in an end footer instead of asking for more.
        StringBuilder data = new StringBuilder("{\"root_1\":{\"type\":\"root\",\"id\":\"root\"},\"" + sec
                + "\":{\"type\":\"list\",\"id\":\"" + sec + "\",\"layout\":{\"type\":\"linear\"},"
                + "\"fields\":{\"searchId\":\"s1\",\"hasNext\":false}}");
        StringBuilder children = new StringBuilder();
        // Each id gives an item whose shopId is the id and whose title is t plus the id, so 11
        // gives shopId 11 and title t11.
        for (String id : itemIds) {
            data.append(",\"item_").append(id).append("\":{\"type\":\"designer_item\",\"id\":\"").append(id)
                    .append("\",\"fields\":{\"shopId\":\"").append(id).append("\",\"title\":\"t").append(id).append("\"}}");
            children.append(children.length() == 0 ? "" : ",").append("\"item_").append(id).append('"');
        }
        data.append('}');
        // Unlike the container page alone, the gateway answer carries a ret array ahead of the
        // data, hierarchy and template list.
        return "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"data\":" + data + ",\"hierarchy\":{\"root\":\"root_1\",\"structure\":"
                + "{\"root_1\":[\"" + sec + "\"],\"" + sec + "\":[" + children + "]}},\"container\":{\"data\":[{\"containerType\":"
                + "\"dinamicx\",\"name\":\"designer_item\",\"version\":\"3\",\"url\":\"https://templates.invalid/designer_item.zip\","
                + "\"type\":[\"designer_item\"]}]}}}";
    }

    /** Opens the designer main screen, whose first tab ("home") the tab bar gets from the "home" component. */
    private HomeFragmentV3 openHomeTab() throws InterruptedException {
        // Robolectric's setup takes the activity through create, start and resume.
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = screen.get();
        HomeFragmentV3 home = null;
        // Polls up to 50 rounds of 50 ms looper time plus 20 ms real sleep until a HomeFragmentV3
        // turns up at any depth of the fragment tree.
        for (int i = 0; i < 50 && home == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            home = findFragment(activity.getSupportFragmentManager().getFragments(), HomeFragmentV3.class);
            Thread.sleep(20);
        }
        assertNotNull("the home tab shows HomeFragmentV3", home);
        // the tab list answers first (here the single recommend tab that stands in when there is no tab data)
        ViewPager pager = home.getView().findViewById(R.id.viewpager);
        // Then up to 200 rounds until the ViewPager has an adapter with at least one page; exactly
        // one page titled 推荐 is required.
        for (int i = 0; i < 200 && (pager.getAdapter() == null || pager.getAdapter().getCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("推荐", pager.getAdapter().getPageTitle(0));
        return home;
    }

    /**
     * Depth-first over each fragment and its child fragments; returns the first instance of the
     * type, or null.
     */
    private static <T extends Fragment> T findFragment(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T found = findFragment(fragment.getChildFragmentManager().getFragments(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for the feed (answered on the io scheduler, shown on the main thread). */
    private static HomeChildFragment waitForFeed(HomeFragmentV3 home, int loadType) throws InterruptedException {
        HomeChildFragment child = null;
        // Returns as soon as the child exists, has a view and shows the wanted state; after 200
        // rounds it returns whatever child it found, possibly null or in another state, so callers
        // assert both.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            child = findFragment(home.getChildFragmentManager().getFragments(), HomeChildFragment.class);
            if (child != null && child.getView() != null && loadingType(child) == loadType) {
                return child;
            }
            Thread.sleep(20);
        }
        return child;
    }

    /** What the loading view shows: SHOW_CONTENT once it is gone, NET_ERROR while its error pane shows, else LOADING. */
    private static int loadingType(HomeChildFragment child) {
        LoadingView loading = child.getView().findViewById(R.id.loadingView);
        // A gone loading view means the content shows; otherwise the error container's visibility
        // decides between error and loading.
        if (loading.getVisibility() == View.GONE) {
            return LoadingView.SHOW_CONTENT;
        }
        return loading.findViewById(R.id.flErrorContainer).getVisibility() == View.VISIBLE ? LoadingView.NET_ERROR : LoadingView.LOADING;
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theHomeTabLoadsTheRecommendFeedAndShowsItsItems() throws Exception {
        // The three-item answer is written before the screen opens, so the first feed request
        // finds it.
        Files.write(new File(answers.getRoot(), FEED_ANSWER).toPath(), feedPage("11", "12", "13").getBytes(StandardCharsets.UTF_8));

        HomeFragmentV3 home = openHomeTab();
        HomeChildFragment child = waitForFeed(home, LoadingView.SHOW_CONTENT);

        assertNotNull(child);
        assertEquals(LoadingView.SHOW_CONTENT, loadingType(child));
        // The list is searched for under the child fragment's layout_container.
        RecyclerView list = findList(child.getView().findViewById(R.id.layout_container));
        assertNotNull(list);
        // the three items of the answer and the list's end footer (hasNext false)
        assertEquals(4, list.getAdapter().getItemCount());
    }

    private static TabListEntry.TabItemEntry tab(String id, String name) {
        // Builds a tab entry with only its id and name set.
        TabListEntry.TabItemEntry entry = new TabListEntry.TabItemEntry();
        entry.id = id;
        entry.name = name;
        return entry;
    }

    @Test
    public void theRecommendTabIsSelectedWhenTheTabDataHoldsAnEmptyEntry() throws Exception {
        HomeFragmentV3 home = openHomeTab();

        // the empty entry is left out of the tabs, so "推荐" is the second tab shown
        home.configTab(Arrays.asList(tab("7", "沙发"), null, tab("-1", "推荐"), tab("9", "灯具")));
        // Of the four entries the null one is dropped, leaving 7, -1 and 9; the 推荐 entry then sits
        // at index 1 and must be the current tab.
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = home.getView().findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("推荐", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
    }

    @Test
    public void withoutAGatewayAnswerTheFeedShowsTheNetworkErrorView() throws Exception {
        // No answer file is written, so the feed request gets no answer and the child must settle
        // on the error state.
        HomeFragmentV3 home = openHomeTab();
        HomeChildFragment child = waitForFeed(home, LoadingView.NET_ERROR);

        assertNotNull(child);
        assertEquals(LoadingView.NET_ERROR, loadingType(child));
    }

    @Test
    public void closingTheHomeScreenTakesItsLoginCallbackOff() throws Exception {
        // Counting before opening makes the check relative, so callbacks left by earlier screens
        // in the process do not change it.
        int before = homeLoginCallbacks();
        openHomeTab();
        assertEquals(before + 1, homeLoginCallbacks());

        screen.pause().stop().destroy();
        // Nulling the field keeps tearDown from destroying the screen a second time.
        screen = null;
        assertEquals(before, homeLoginCallbacks());
    }

    /** The login callbacks of home pages that DesignerLogin holds. */
    private static int homeLoginCallbacks() throws Exception {
        // Reads DesignerLogin's private callbacks list by reflection; if the field is renamed,
        // getDeclaredField throws NoSuchFieldException.
        Field callbacks = DesignerLogin.class.getDeclaredField("callbacks");
        callbacks.setAccessible(true);
        int count = 0;
        for (Object callback : (java.util.List<?>) callbacks.get(DesignerLogin.getInstance())) {
            // Counts only wrapped callbacks whose delegate's class is declared inside
            // HomeFragmentV3, such as an anonymous or inner class there.
            if (callback instanceof WrappedLoginCallback
                    && ((WrappedLoginCallback) callback).getDelegate().getClass().getEnclosingClass() == HomeFragmentV3.class) {
                count++;
            }
        }
        return count;
    }
}
