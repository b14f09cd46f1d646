/*
 * Opens the similar-items, older search and search result screens, either from links or from a
 * plain intent. It also checks the result screen's pages and filter. ScreenLinks follows a link
 * for an expected screen, starts it, lists the classes of its pages and closes it.
 */
package com.talvario.designersearch;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talvario.designersearch.same.SameItemActivity;
import com.talvario.test.ScreenLinks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The "similar items" link of the collection and the cards opens the same-item screen; the older search screen opens by itself;
 * the result screen holds its item and brand pages, and its filter opens.
 */
@RunWith(RobolectricTestRunner.class)
public class DesignerSearchScreensTest {

    @Test
    public void theSimilarItemsLinkOpensTheSameItemScreen() {
        // The itemData query value is percent-encoded, so the whole item travels as one parameter.
        ScreenLinks.close(ScreenLinks.open(SameItemActivity.class, ScreenLinks.follow(SameItemActivity.class,
                "talvario://m.talvario.com/suggestProducts?itemData=%7B%22itemId%22%3A%2277%22%2C%22shopId%22%3A%225%22%2C%22title%22%3A%22Sofa%22%7D")));
    }

    @Test
    public void theOlderSearchScreenOpens() {
        // No link here: the screen is started by an explicit intent with no extras.
        ScreenLinks.close(ScreenLinks.open(DesignerSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DesignerSearchActivity.class)));
    }

    @Test
    public void theResultScreenHoldsItsPagesAndItsFilterOpens() {
        org.robolectric.android.controller.ActivityController<DesignerSearchResultActivity> screen = ScreenLinks.open(DesignerSearchResultActivity.class,
                ScreenLinks.follow(DesignerSearchResultActivity.class, "talvario://m.talvario.com/searchResult?searchKey=sofa"));
        // The searchKey in the link opens the result screen with both its item page and its brand
        // page present.
        assertTrue(ScreenLinks.pages(screen.get()).contains(SearchResultItemFragment.class));
        assertTrue(ScreenLinks.pages(screen.get()).contains(SearchResultBrandFragment.class));
        screen.get().findViewById(R.id.ll_filter).performClick();
        // Runs what the click posted before the dialog is looked for among the screen's pages.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(ScreenLinks.pages(screen.get()).contains(com.talvario.designerrender.filter.FilterDialog.class));
        ScreenLinks.close(screen);
    }
}
