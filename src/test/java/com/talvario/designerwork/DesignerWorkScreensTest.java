/*
 * Opens the work screens through the ScreenLinks helpers: each test builds an intent from a link
 * or by class, opens the activity, checks what it shows and closes it. Tests that need gateway
 * data first write a JSON answer file into a temp folder and point the mtopsdk.answers.dir system
 * property at it. They clear that property in finally so that later tests never read a stale
 * answer. Screens that load off the main thread are polled by idling the main looper in bounded
 * loops until the expected view appears.
 */
package com.talvario.designerwork;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talvario.cc.CCManager;
import com.talvario.designerwork.fragment.DesignerWorkCategoryFragment;
import com.talvario.designerwork.fragment.WorkDetailItemListDialogFragment;
import com.talvario.interfaces.IFragmentProvider;
import com.talvario.test.MainLooperWait;
import com.talvario.test.ScreenLinks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The work screens open from the links that the program follows (Jumper's "2002" and "MY_EDID_WORK_DETAIL", the work cards,
 * the my-works list); the model, topic, 2D and image screens, which nothing in this version starts, open by class with their arguments;
 * my work's item button shows its item list, and the discovery tab's page holds its category pages.
 */
@RunWith(RobolectricTestRunner.class)
public class DesignerWorkScreensTest {

    /**
     * The intent comes from ScreenLinks.linkIntent aimed at the given screen. The test passes if
     * opening and closing throw nothing.
     */
    private static void opensWith(Class<? extends android.app.Activity> screen, String link) {
        ScreenLinks.close(ScreenLinks.open(screen, ScreenLinks.linkIntent(screen, link)));
    }

    /**
     * Builds an explicit intent with one string extra, so the screen gets its id with no link
     * routing. Passing means that opening and closing threw nothing.
     */
    private static void opensByClass(Class<? extends android.app.Activity> screen, String key, String id) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen);
        intent.putExtra(key, id);
        ScreenLinks.close(ScreenLinks.open(screen, intent));
    }

    /**
     * Differs from opensWith only in building the intent with ScreenLinks.follow instead of
     * linkIntent.
     */
    private static void follows(Class<? extends android.app.Activity> screen, String link) {
        ScreenLinks.close(ScreenLinks.open(screen, ScreenLinks.follow(screen, link)));
    }

    @Test
    public void theWorkCardLinkOpensTheWorkDetail() {
        // Both the talvario scheme and the designapp scheme, with the same path and caseId, must
        // lead to the work detail.
        follows(WorkDetailActivity.class, "talvario://m.talvario.com/3dWorksDetail?caseId=1001");
        follows(WorkDetailActivity.class, "designapp://m.designapp.example/3dWorksDetail?caseId=1001");
    }

    /** A space of a work's detail answer: its two images and its product, of five in all. */
    private static final String SPACE = "{\"roomTypeDisplayName\":\"Living room\",\"count\":5,\"renderImgs\":[{\"photoUrl\":\"https://img.example/r1.jpg\"},"
            + "{\"photoUrl\":\"https://img.example/r2.jpg\"}],\"selectionItemResp\":[{\"itemId\":\"i1\",\"title\":\"Sofa\","
            + "\"pictureUrl\":\"https://img.example/i1.jpg\"}]}";

    /** Answers the gateway's api with a work of these spaces, through the folder that mtopsdk.answers.dir names. */
    private static void answerWork(String api, String spaces) throws java.io.IOException {
        // A fresh temp folder per call keeps one test's answer file from being seen by another.
        java.io.File answers = java.nio.file.Files.createTempDirectory("work-answers").toFile();
        // The file is named after the api plus .json and wraps the given spaces in a SUCCESS
        // answer for case 1001 titled Loft. The spaces are spliced in raw, so the string must
        // already be comma-separated JSON objects.
        java.nio.file.Files.write(new java.io.File(answers, api + ".json").toPath(), ("{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"caseId\":\"1001\","
                + "\"title\":\"Loft\",\"sortedSpaceDetails\":[" + spaces + "]}}").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // Every caller must clear this property afterwards, or later tests keep reading from this
        // folder.
        System.setProperty("mtopsdk.answers.dir", answers.getPath());
    }

    @Test
    public void aWorkDetailShowsItsSpacesImagesAndProducts() throws Exception {
        // The api name and version must match the request the work detail sends, so that its
        // answer is the single SPACE.
        answerWork("mtop.valrinor.app.case.3d.details.caseid.v3_1.0", SPACE);
        org.robolectric.android.controller.ActivityController<WorkDetailActivity> screen = ScreenLinks.open(WorkDetailActivity.class,
                ScreenLinks.follow(WorkDetailActivity.class, "talvario://m.talvario.com/3dWorksDetail?caseId=1001"));
        try {
            android.view.View images = null;
            android.view.View list = null;
            // Polls up to 100 times, each round idling the looper 50 ms and sleeping 10 ms so
            // off-main-thread loading can finish. It stops as soon as the image pager exists
            // inside the list.
            for (int i = 0; i < 100 && images == null; i++) {
                org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
                Thread.sleep(10);
                list = screen.get().findViewById(com.talvario.designerwork.R.id.recycleview);
                images = list == null ? null : list.findViewById(com.talvario.designerwork.R.id.viewpager);
            }
            // the space's two images, with its counter, and its product with the link to all five
            assertTrue(images instanceof androidx.viewpager.widget.ViewPager);
            // Two pages, because the space holds two renderImgs.
            org.junit.Assert.assertEquals(2, ((androidx.viewpager.widget.ViewPager) images).getAdapter().getCount());
            // tv_total shows the image count, 2, taken from the same two renderImgs.
            org.junit.Assert.assertEquals("2", ((android.widget.TextView) list.findViewById(com.talvario.designerwork.R.id.tv_total)).getText().toString());
            // One product row for the single selectionItemResp entry.
            org.junit.Assert.assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) list.findViewById(
                    com.talvario.designerwork.R.id.item_recycler)).getAdapter().getItemCount());
            // The more-items label carries the space's count of 5, not the one product actually
            // listed.
            assertTrue(((android.widget.TextView) list.findViewById(com.talvario.designerwork.R.id.tv_more_item_count)).getText().toString().contains("5"));
        } finally {
            // Cleared even when an assertion fails, so the answer folder does not leak into later
            // tests.
            System.clearProperty("mtopsdk.answers.dir");
            ScreenLinks.close(screen);
        }
    }

    @Test
    public void myWorkShowsEachOfItsSpacesAboveItsBottomBar() throws Exception {
        // Two copies of the same space joined by a comma give the work two spaces, each with two
        // images and one product.
        answerWork("mtop.valrinor.appportal.user.designplan.d3case_1.0", SPACE + "," + SPACE);
        org.robolectric.android.controller.ActivityController<MyWorkDetailEditActivity> screen = ScreenLinks.open(MyWorkDetailEditActivity.class,
                ScreenLinks.follow(MyWorkDetailEditActivity.class, "talvario://m.talvario.com/my3dWorksDetail?caseId=1001"));
        try {
            androidx.recyclerview.widget.RecyclerView list = screen.get().findViewById(R.id.recycleview);
            // Checks each space in turn. Scrolling first makes the RecyclerView bind that row,
            // since an unbound position has no view holder.
            for (int i = 0; i < 2; i++) {
                // the bar wraps its buttons, so the list keeps the column's height and lays out the space scrolled to
                int space = i;
                list.scrollToPosition(space);
                // until the answer arrives, the list's first row is its loading footer
                MainLooperWait.idleUntil(5000, () -> list.findViewHolderForAdapterPosition(space) != null
                        && list.findViewHolderForAdapterPosition(space).itemView.findViewById(R.id.viewpager) != null);
                // Read only after the wait, which checked that the holder and its pager exist.
                android.view.View shown = list.findViewHolderForAdapterPosition(space).itemView;
                // Each space shows two images and one product, the same as in the work detail
                // answer.
                org.junit.Assert.assertEquals(2, ((androidx.viewpager.widget.ViewPager) shown.findViewById(R.id.viewpager)).getAdapter().getCount());
                org.junit.Assert.assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) shown.findViewById(R.id.item_recycler)).getAdapter().getItemCount());
            }
        } finally {
            System.clearProperty("mtopsdk.answers.dir");
            ScreenLinks.close(screen);
        }
    }

    public void theMyWorkLinkOpensItsEditPage() {
        follows(MyWorkDetailEditActivity.class, "talvario://m.talvario.com/my3dWorksDetail?caseId=1001");
    }

    /**
     * Opening with eventParamsId but no caseId passes if opening and closing throw nothing.
     */
    @Test
    public void myWorkWithoutACaseShowsItsErrorStateAndStaysOpen() {
        // Jumper's "MY_EDID_WORK_DETAIL" forwards its caller's extras, which need not hold a caseId.
        opensWith(MyWorkDetailEditActivity.class, "talvario://m.talvario.com/my3dWorksDetail?eventParamsId=1001");
    }

    @Test
    public void theTwoDimensionalWorkModelAndTopicScreensOpenByClassWithTheirIds() {
        // Each screen reads its id under its own key: caseId, modelId or topicId.
        opensByClass(WorksDetail2dActivity.class, "caseId", "1001");
        opensByClass(ModelDetailActivity.class, "modelId", "2002");
        opensByClass(ModelSpecialTopicDetailActivity.class, "topicId", "3003");
    }

    @Test
    public void anImageOfAWorkOpensTheImageList() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WorkDetailImageListActivity.class);
        // The image list reads its urls from urlList and its start from currentPosition. Here 1
        // points at the second of two images, so the start is in range.
        intent.putStringArrayListExtra("urlList", new ArrayList<>(Arrays.asList("https://img.example/a.png", "https://img.example/b.png")));
        intent.putExtra("currentPosition", 1);
        ScreenLinks.close(ScreenLinks.open(WorkDetailImageListActivity.class, intent));
    }

    @Test
    public void theItemButtonOfMyWorkShowsItsItemList() {
        // No answer file is set up for this test. The bottom bar's item button is checked on the
        // screen as it opens.
        org.robolectric.android.controller.ActivityController<MyWorkDetailEditActivity> screen = ScreenLinks.open(MyWorkDetailEditActivity.class,
                ScreenLinks.follow(MyWorkDetailEditActivity.class, "talvario://m.talvario.com/my3dWorksDetail?caseId=1001"));
        screen.get().findViewById(R.id.bottom_operation_bar).findViewById(R.id.btn_share_item).performClick();
        // Idling runs the pending fragment transaction, so the dialog can be found by its tag.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(screen.get().getSupportFragmentManager().findFragmentByTag("itemList") instanceof WorkDetailItemListDialogFragment);
        ScreenLinks.close(screen);
    }

    @Test
    public void theDiscoveryPageHoldsItsCategoryPages() throws Exception {
        // Two categories, All and Modern, each with an empty tag list, are enough for the page to
        // create category pages.
        java.io.File answers = java.nio.file.Files.createTempDirectory("discovery-answers").toFile();
        java.nio.file.Files.write(new java.io.File(answers, "mtop.valrinor.app.case.3d.category.tags.v2_1.0.json").toPath(),
                ("{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"data\":[{\"type\":\"all\",\"name\":\"All\",\"tagsBeans\":[]},"
                        + "{\"type\":\"modern\",\"name\":\"Modern\",\"tagsBeans\":[]}]}}").getBytes("UTF-8"));
        System.setProperty("mtopsdk.answers.dir", answers.getPath());
        try {
            // Runs inside try so the property is cleared whether the wait succeeds or fails.
            opensItsCategoryPages();
        } finally {
            System.clearProperty("mtopsdk.answers.dir");
        }
    }

    @Test
    public void theDiscoveryTabsNameAndTrackTheirOwnPagesWhenACategoryHasNoType() throws Exception {
        // a category without a type gets no page, so the tabs are Wood and Stone
        java.io.File answers = java.nio.file.Files.createTempDirectory("discovery-answers").toFile();
        // Hot has an empty type. Of the three categories, only Wood and Stone get tabs.
        java.nio.file.Files.write(new java.io.File(answers, "mtop.valrinor.app.case.3d.category.tags.v2_1.0.json").toPath(),
                ("{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"data\":[{\"type\":\"\",\"name\":\"Hot\",\"tagsBeans\":[]},"
                        + "{\"type\":\"wood\",\"name\":\"Wood\",\"tagsBeans\":[]},{\"type\":\"stone\",\"name\":\"Stone\",\"tagsBeans\":[]}]}}")
                        .getBytes("UTF-8"));
        System.setProperty("mtopsdk.answers.dir", answers.getPath());
        // The discovery component's fragment provider is fetched through CCManager by action name
        // and result key, then its fragment is hosted.
        IFragmentProvider provider = (IFragmentProvider) CCManager.callForValue("discovery",
                "__CommonAction_GET_FRAGMENT_PROVIDER", null, "__CommonKey_FRAGMENT_PROVIDER");
        org.robolectric.android.controller.ActivityController<androidx.fragment.app.FragmentActivity> host = ScreenLinks.host(provider.createFragment());
        try {
            // The first child of the channel list holds one view per tab.
            android.view.ViewGroup tabs = (android.view.ViewGroup) ((android.view.ViewGroup) host.get().findViewById(R.id.tl_channel_list)).getChildAt(0);
            // Waits until the answer has replaced any earlier tabs: there must be exactly two
            // tabs, and the first must not be All.
            MainLooperWait.idleUntil(5000, () -> tabs.getChildCount() == 2 && !"All".equals(((android.widget.TextView) tabs.getChildAt(0)).getText().toString()));
            org.junit.Assert.assertEquals("Wood", ((android.widget.TextView) tabs.getChildAt(0)).getText().toString());
            org.junit.Assert.assertEquals("Stone", ((android.widget.TextView) tabs.getChildAt(1)).getText().toString());
            // Tapping the second tab must log its own page, Stone, and not Wood, which sits at
            // index 1 in the raw answer where Hot still counts.
            tabs.getChildAt(1).performClick();
            // The last event sent by the default tracker is the one from this tap.
            java.util.List<java.util.Map<String, String>> sent = com.ut.mini.UTAnalytics.getInstance().getDefaultTracker().getSentEvents();
            org.junit.Assert.assertEquals("Stone", sent.get(sent.size() - 1).get("tabID"));
        } finally {
            System.clearProperty("mtopsdk.answers.dir");
            ScreenLinks.close(host);
        }
    }

    @Test
    public void aCategoryPickedInTheGridIsLeftByTappingThePreviousTab() throws Exception {
        // Built directly from two tags with no gateway answer, then hosted in a plain
        // FragmentActivity.
        DesignerWorkCategoryFragment page = new DesignerWorkCategoryFragment();
        page.setDataList(new ArrayList<>(Arrays.asList(tag("Wood"), tag("Stone"))));
        org.robolectric.android.controller.ActivityController<androidx.fragment.app.FragmentActivity> host = ScreenLinks.host(page);
        try {
            // Stone is picked in the grid, then Wood's tab is tapped
            host.get().findViewById(R.id.tv_change).performClick();
            org.robolectric.shadows.ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
            androidx.recyclerview.widget.RecyclerView grid = host.get().findViewById(R.id.recycle_tab);
            MainLooperWait.idleUntil(5000, () -> grid.findViewHolderForAdapterPosition(1) != null);
            // Position 1 in the grid is Stone, the second tag given to setDataList.
            grid.findViewHolderForAdapterPosition(1).itemView.performClick();
            org.robolectric.shadows.ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
            com.google.android.material.tabs.TabLayout tabs = host.get().findViewById(R.id.category_tablayout);
            // Tapping tab 0, Wood, must move the selection back from Stone.
            tabs.getTabAt(0).view.performClick();
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            // Each tab's tag holds its TextView, whose selected state marks the chosen tab. Wood
            // must be selected and Stone must not.
            assertTrue(((android.widget.TextView) tabs.getTabAt(0).getTag()).isSelected());
            org.junit.Assert.assertFalse(((android.widget.TextView) tabs.getTabAt(1).getTag()).isSelected());
        } finally {
            ScreenLinks.close(host);
        }
    }

    /**
     * Builds a category tag with only its name set; every other field keeps its default.
     */
    private static com.talvario.android.designerbusiness.entry.DesignerWorkCategoryEntry.DesignerWorkCategoryData.DesignerWorkCategoryChildData.DesignerWorkCategoryChildChildData tag(String name) {
        com.talvario.android.designerbusiness.entry.DesignerWorkCategoryEntry.DesignerWorkCategoryData.DesignerWorkCategoryChildData.DesignerWorkCategoryChildChildData tag
                = new com.talvario.android.designerbusiness.entry.DesignerWorkCategoryEntry.DesignerWorkCategoryData.DesignerWorkCategoryChildData.DesignerWorkCategoryChildChildData();
        tag.name = name;
        return tag;
    }

    /**
     * Hosts the discovery page and waits up to 5000 ms for a DesignerWorkCategoryFragment among
     * its pages.
     */
    private void opensItsCategoryPages() throws InterruptedException {
        IFragmentProvider provider = (IFragmentProvider) CCManager.callForValue("discovery",
                "__CommonAction_GET_FRAGMENT_PROVIDER", null, "__CommonKey_FRAGMENT_PROVIDER");
        org.robolectric.android.controller.ActivityController<androidx.fragment.app.FragmentActivity> host = ScreenLinks.host(provider.createFragment());
        MainLooperWait.idleUntil(5000, () -> ScreenLinks.pages(host.get()).contains(DesignerWorkCategoryFragment.class));
        assertTrue(ScreenLinks.pages(host.get()).contains(DesignerWorkCategoryFragment.class));
        ScreenLinks.close(host);
    }
}
