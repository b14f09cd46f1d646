/*
 * Smoke tests for the category tab and the screens its links open; each test hosts or opens its
 * screen through ScreenLinks and closes it again. Two tests check the tab itself: that the
 * provider yields DesignerCategoryFragment with its custom and brand pages, and that a detach
 * followed by an attach keeps the pager at four pages. Two tests follow a link to CategoryActivity
 * or TagItemListActivity and open that screen. The last test opens the tag list and checks that
 * its loading container ends up GONE, although this class writes no gateway answers.
 */
package com.talvario.designeritemize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talvario.cc.CCManager;
import com.talvario.designeritemize.tag.TagItemListActivity;
import com.talvario.interfaces.IFragmentProvider;
import com.talvario.test.MainLooperWait;
import com.talvario.test.ScreenLinks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The category tab shows its page with its custom and brand pages; the second-category and tag links that its cards and the collection follow open their screens. */
@RunWith(RobolectricTestRunner.class)
public class DesignerItemizeScreensTest {

    @Test
    public void theCategoryTabShowsTheCategoryPage() {
        IFragmentProvider provider = (IFragmentProvider) CCManager.callForValue("category",
                "__CommonAction_GET_FRAGMENT_PROVIDER", null, "__CommonKey_FRAGMENT_PROVIDER");
        // The provider's class is checked before its fragment is built, so a provider that gives
        // another fragment fails here and not in the page checks.
        assertEquals(DesignerCategoryFragment.class, provider.getFragmentClass());
        org.robolectric.android.controller.ActivityController<androidx.fragment.app.FragmentActivity> tab = ScreenLinks.host(provider.createFragment());
        // containsAll lets the tab hold other pages besides these two.
        assertTrue(ScreenLinks.pages(tab.get()).containsAll(java.util.Arrays.asList(
                com.talvario.designeritemize.views.CategoryCustomFragment.class, com.talvario.designeritemize.views.CategoryBrandFragment.class)));
        ScreenLinks.close(tab);
    }

    @Test
    public void theCategoryTabKeepsItsFourPagesWhenItsViewIsMadeAgain() {
        DesignerCategoryFragment page = new DesignerCategoryFragment();
        org.robolectric.android.controller.ActivityController<androidx.fragment.app.FragmentActivity> tab = ScreenLinks.host(page);
        // Detaching and then attaching with commitNow destroys and rebuilds the fragment's view at
        // once, on the same fragment instance, so the pager and its adapter are made a second
        // time.
        tab.get().getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        tab.get().getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        // Work that the rebuilt view posted to the main looper runs before the pager is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        androidx.viewpager.widget.ViewPager pager = page.getView().findViewById(com.talvario.designercategory.R.id.viewpager);
        // The count must still be 4 once the view has been made a second time.
        assertEquals(4, pager.getAdapter().getCount());
        ScreenLinks.close(tab);
    }

    @Test
    public void aSecondCategoryOpensTheCategoryScreen() {
        // The link has to resolve to CategoryActivity, and that screen must open and close without
        // throwing.
        ScreenLinks.close(ScreenLinks.open(CategoryActivity.class,
                ScreenLinks.follow(CategoryActivity.class, "designapp://m.designapp.example/categoryMain?categoryId=50")));
    }

    @Test
    public void aTagOpensItsItemList() {
        // The tag name and item id travel as query parameters of the link.
        ScreenLinks.close(ScreenLinks.open(TagItemListActivity.class,
                ScreenLinks.follow(TagItemListActivity.class, "talvario://m.talvario.com/tagProducts?tagName=Sofa&itemId=77")));
    }

    @Test
    public void aTagWhoseItemsFailToLoadLeavesTheLoadingState() throws InterruptedException {
        org.robolectric.android.controller.ActivityController<TagItemListActivity> screen = ScreenLinks.open(TagItemListActivity.class,
                ScreenLinks.follow(TagItemListActivity.class, "talvario://m.talvario.com/tagProducts?tagName=Sofa&itemId=77"));
        // The loading container's id comes from the framework module's R, not from this module's.
        android.view.View loading = screen.get().findViewById(com.taobao.ihomed.ihomed_framework.R.id.flLoadingContainer);
        // The wait ends once the container is anything but VISIBLE, and the assert then demands
        // GONE in particular, so INVISIBLE would still fail.
        MainLooperWait.idleUntil(5000, () -> loading.getVisibility() != android.view.View.VISIBLE);

        assertEquals(android.view.View.GONE, loading.getVisibility());
        ScreenLinks.close(screen);
    }
}
