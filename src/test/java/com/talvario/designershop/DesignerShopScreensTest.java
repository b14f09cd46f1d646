/*
 * Opens the shop screens through the ScreenLinks helpers. The shop search opens from its link, and
 * a search inside it must show the item page and then the filter dialog. The store list opens from
 * an intent built straight from its link, and the brand page is hosted as a fragment with a shop
 * id argument.
 */
package com.talvario.designershop;

import com.talvario.test.ScreenLinks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A VIP shop's brand page opens for its shop. The shop page's search link opens the shop search, where a query shows the items and their filter; the shop's store list, which nothing in this version starts, opens for a shop. */
@RunWith(RobolectricTestRunner.class)
public class DesignerShopScreensTest {

    @Test
    public void theShopSearchLinkOpensTheShopSearch() {
        ScreenLinks.close(ScreenLinks.open(ShopDetailSearchActivity.class,
                ScreenLinks.follow(ShopDetailSearchActivity.class, "app://m.store.example/shopProductSearch?shopId=5")));
    }

    @Test
    public void aSearchInTheShopShowsItsItemsAndTheirFilterOpens() {
        org.robolectric.android.controller.ActivityController<ShopDetailSearchActivity> screen = ScreenLinks.open(ShopDetailSearchActivity.class,
                ScreenLinks.follow(ShopDetailSearchActivity.class, "app://m.store.example/shopProductSearch?shopId=5"));
        android.widget.EditText box = screen.get().findViewById(R.id.edit);
        // Typing the query and sending the keyboard's search action runs the search as a user
        // would.
        box.setText("sofa");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // Idling lets the search show its results before the item page is looked for.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        org.junit.Assert.assertTrue(ScreenLinks.pages(screen.get()).contains(ShopDetailItemFragment.class));
        // The filter button's id comes from the designerrender resources, the same module the
        // filter dialog comes from.
        screen.get().findViewById(com.talvario.designerrender.R.id.ll_filter).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        org.junit.Assert.assertTrue(ScreenLinks.pages(screen.get()).contains(com.talvario.designerrender.filter.FilterDialog.class));
        ScreenLinks.close(screen);
    }

    @Test
    public void theStoreListOpensForAShop() {
        // linkIntent builds the intent from the link without following it, unlike the other link
        // tests in this class.
        ScreenLinks.close(ScreenLinks.open(ShopStoreListActivity.class,
                ScreenLinks.linkIntent(ShopStoreListActivity.class, "talvario://m.talvario.com/shopStoreList?shopId=5")));
    }

    @Test
    public void theBrandPageOpensForTheShopTheShopPageGivesIt() {
        android.os.Bundle args = new android.os.Bundle();
        args.putString("shopId", "5");
        ShopDetailDescFragment page = new ShopDetailDescFragment();
        // Arguments are set before the fragment is added to a host, so the page has its shopId
        // when it is created.
        page.setArguments(args);
        ScreenLinks.close(ScreenLinks.host(page));
    }
}
