/*
 * Opens the search screens through ScreenLinks and checks the result screen's fragments, its
 * filter dialog, its shop page's retry and its scroll-top button. Request answers are written as
 * JSON files into a temporary folder whose path goes into the mtopsdk.answers.dir system property,
 * which the shop test sets only after the first request has failed and tearDown clears. Looper
 * idling and MainLooperWait.idleUntil wait for asynchronous work before views are read.
 */
package com.talvario.designersearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talvario.designersearch.same.SameItemActivity;
import com.talvario.test.MainLooperWait;
import com.talvario.test.ScreenLinks;
import com.taobao.android.statehub.StateHub;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The "similar items" link of the collection and the cards opens the same-item screen; the older search screen opens by itself;
 * the result screen holds its item and brand pages, and its filter opens.
 */
@RunWith(RobolectricTestRunner.class)
public class DesignerSearchScreensTest {

    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    @After
    public void tearDown() {
        // Cleared after every test so a later test does not read this test's answer folder.
        System.clearProperty("mtopsdk.answers.dir");
    }

    private static ActivityController<DesignerSearchResultActivity> openResults() {
        // Result screen for the search key "sofa", started from its deep link.
        return ScreenLinks.open(DesignerSearchResultActivity.class,
                ScreenLinks.follow(DesignerSearchResultActivity.class, "talvario://m.talvario.com/searchResult?searchKey=sofa"));
    }

    @Test
    public void theSimilarItemsLinkOpensTheSameItemScreen() {
        // itemData is a URL-encoded payload carried in the link's query.
        ScreenLinks.close(ScreenLinks.open(SameItemActivity.class, ScreenLinks.follow(SameItemActivity.class,
                "talvario://m.talvario.com/suggestProducts?itemData=%7B%22itemId%22%3A%2277%22%2C%22shopId%22%3A%225%22%2C%22title%22%3A%22Sofa%22%7D")));
    }

    @Test
    public void theOlderSearchScreenOpens() {
        // An explicit intent with no link, so the screen starts without any extras.
        ScreenLinks.close(ScreenLinks.open(DesignerSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DesignerSearchActivity.class)));
    }

    @Test
    public void theResultScreenHoldsItsPagesAndItsFilterOpens() {
        org.robolectric.android.controller.ActivityController<DesignerSearchResultActivity> screen = openResults();
        assertTrue(ScreenLinks.pages(screen.get()).contains(SearchResultItemFragment.class));
        assertTrue(ScreenLinks.pages(screen.get()).contains(SearchResultBrandFragment.class));
        // Clicking the filter row is what opens FilterDialog; idling the looper lets the dialog
        // fragment be added before the check.
        screen.get().findViewById(R.id.ll_filter).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(ScreenLinks.pages(screen.get()).contains(com.talvario.designerrender.filter.FilterDialog.class));
        ScreenLinks.close(screen);
    }

    @Test
    public void aShopPageThatFailedIsLoadedAgainByTheNextLoadMore() throws Exception {
        // No answers at first: the shop page's first request fails.
        ActivityController<DesignerSearchResultActivity> screen = openResults();
        SearchResultBrandFragment shops = ScreenLinks.page(screen.get(), SearchResultBrandFragment.class);
        // The view model posts a value once its first request ends; with no answer file written
        // yet, that value is the failure.
        MainLooperWait.idleUntil(5000, () -> shops.viewModel.getShopResultData().getValue() != null);
        // Kept by reference: the later wait ends when any other object is posted, not only an
        // unequal one.
        Object failed = shops.viewModel.getShopResultData().getValue();

        File dir = answers.newFolder();
        // The answer file is named after the API and its version, with one root, one list and one
        // designer_item shop component in its hierarchy.
        Files.write(new File(dir, "mtop.valrinor.app.dx.info.get_1.0.json").toPath(), ("{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"data\":"
                + "{\"root_1\":{\"type\":\"root\",\"id\":\"root\"},\"list_1\":{\"type\":\"list\",\"id\":\"list\",\"layout\":{\"type\":\"linear\"}},"
                + "\"shop_1\":{\"type\":\"designer_item\",\"id\":\"1\",\"fields\":{\"shopId\":\"5\"}}},"
                + "\"hierarchy\":{\"root\":\"root_1\",\"structure\":{\"root_1\":[\"list_1\"],\"list_1\":[\"shop_1\"]}},"
                + "\"container\":{\"data\":[{\"containerType\":\"dinamicx\",\"name\":\"designer_item\",\"version\":\"3\","
                + "\"url\":\"https://templates.invalid/designer_item.zip\",\"type\":[\"designer_item\"]}]}}}").getBytes(StandardCharsets.UTF_8));
        // Set only now, so the earlier request had no answer and the fetch below gets this one.
        System.setProperty("mtopsdk.answers.dir", dir.getPath());
        // What the shop list's load-more asks for: the page after the last one it has, here its first.
        shops.viewModel.fetchShopResult(false);
        // Waits up to 5000 ms for a new value to replace the failed one.
        MainLooperWait.idleUntil(5000, () -> shops.viewModel.getShopResultData().getValue() != failed);

        View shown = shops.getView();
        // Measures and lays out the page at 1080 x 1920 so its list is sized and pending layout
        // work runs on the next idle.
        shown.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        shown.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
        // The shop of the answer and the load-more footer.
        RecyclerView list = (RecyclerView) ((ViewGroup) shops.binding.flContainer.getChildAt(0)).getChildAt(0);
        // An item count of 2 only holds once the retried request has filled the list.
        assertEquals(2, list.getAdapter().getItemCount());
        ScreenLinks.close(screen);
    }

    @Test
    public void theScrollTopButtonStaysHiddenAtTheTopOfTheGoodsAfterTheShopTab() {
        ActivityController<DesignerSearchResultActivity> screen = openResults();
        View scrollTop = screen.get().findViewById(R.id.search_scrolltop);
        ViewPager tabs = screen.get().findViewById(R.id.viewpager);
        // The goods list reports that its top rows are in view.
        StateHub.getInstance().updateValue("search", "scrollTopShow", true);
        ShadowLooper.idleMainLooper();
        // With scrollTopShow set true, the button must still be GONE.
        assertEquals(View.GONE, scrollTop.getVisibility());

        // Page 1 is the shop tab; going there and back to the goods at 0 must not bring the button
        // back.
        tabs.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        tabs.setCurrentItem(0);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, scrollTop.getVisibility());
        ScreenLinks.close(screen);
    }
}
