/*
 * Robolectric tests for the college screens, built mostly on ScreenLinks helpers that host a
 * fragment, turn a link into an activity intent, open an activity and close it. They cover the
 * fragment provider that CCManager returns for the college component, a category page built with
 * arguments, the course-collection link, the lecturer sheet, and a tap on the lecturer before any
 * course data is given. Two tests feed blocks to the college page directly through
 * updateDynamicData as parsed JSON and inspect the rendered first block. The pull-to-refresh test
 * instead answers the page-detail API from a file and waits for the refresh state to return to
 * None.
 */
package com.talvario.designercollege;

import static org.junit.Assert.assertEquals;

import com.talvario.cc.CCManager;
import com.talvario.interfaces.IFragmentProvider;
import com.talvario.test.ScreenLinks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The college tab shows the college page, a course category page opens with the arguments the college gives it, and the lecturer sheet with its lecturer; Jumper's "2003" course-collection link opens the course list. */
@RunWith(RobolectricTestRunner.class)
public class DesignerCollegeScreensTest {

    @Test
    public void theCollegeTabShowsTheCollegePage() {
        // Asks the "college" component for its fragment provider and reads it back under the
        // common key. The cast fails if something else is returned, and a null value fails at
        // getFragmentClass.
        IFragmentProvider provider = (IFragmentProvider) CCManager.callForValue("college",
                "__CommonAction_GET_FRAGMENT_PROVIDER", null, "__CommonKey_FRAGMENT_PROVIDER");
        assertEquals(CollegeFragment.class, provider.getFragmentClass());
        // This part of the test passes if hosting the created fragment throws nothing; the host is
        // then closed.
        ScreenLinks.close(ScreenLinks.host(provider.createFragment()));
    }

    @Test
    public void aCourseCategoryPageOpensWithTheArgumentsTheCollegeGivesIt() {
        android.os.Bundle args = new android.os.Bundle();
        args.putString("category_id", "c1");
        args.putString("category_name", "Living room");
        // Only the two arguments the college passes are set, and the test passes if the page hosts
        // without throwing.
        com.talvario.designercollege.fragment.CollegeChildFragment page = new com.talvario.designercollege.fragment.CollegeChildFragment();
        page.setArguments(args);
        ScreenLinks.close(ScreenLinks.host(page));
    }

    @Test
    public void theCourseCollectionLinkOpensTheCourseList() {
        // The activity is opened with the intent that ScreenLinks.follow returns for the link,
        // given the class the link is expected to reach.
        ScreenLinks.close(ScreenLinks.open(CourseListActivity.class,
                ScreenLinks.follow(CourseListActivity.class, "talvario://m.talvario.com/courseCollection?courseCollectId=college_course_list")));
    }

    @Test
    public void theLecturerSheetShowsTheLecturerTheIntroductionGivesIt() {
        // A plain AppCompatActivity hosts the sheet, so the sheet is tested without the course
        // screen around it.
        org.robolectric.android.controller.ActivityController<androidx.appcompat.app.AppCompatActivity> host = ScreenLinks.open(
                androidx.appcompat.app.AppCompatActivity.class, new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                        androidx.appcompat.app.AppCompatActivity.class));
        com.talvario.designercollege.entry.CourseDetailDataEntry.DataBean.LecturerBean lecturer =
                new com.talvario.designercollege.entry.CourseDetailDataEntry.DataBean.LecturerBean();
        // Only name and position are filled in; every other lecturer field keeps its default.
        lecturer.name = "Lin";
        lecturer.position = "Interior designer";
        com.talvario.designercollege.fragment.CourseLecturerDetailFragment sheet = new com.talvario.designercollege.fragment.CourseLecturerDetailFragment();
        // The lecturer is handed over before show, so it is already there when the sheet builds
        // its view.
        sheet.setDetailIntro(lecturer);
        sheet.show(host.get().getSupportFragmentManager(), "detail");
        // show commits asynchronously; idling attaches the sheet so getView is no longer null.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        org.junit.Assert.assertNotNull(sheet.getView());
        ScreenLinks.close(host);
    }

    @Test
    public void aTapOnTheLecturerBeforeTheCourseHasLoadedOpensNoSheet() {
        org.robolectric.android.controller.ActivityController<androidx.appcompat.app.AppCompatActivity> host = ScreenLinks.open(
                androidx.appcompat.app.AppCompatActivity.class, new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                        androidx.appcompat.app.AppCompatActivity.class));
        // Nothing about the course is handed to the introduction before the avatar is tapped. The
        // test passes if no fragment tagged "detail" appears afterwards.
        com.talvario.designercollege.fragment.CourseDetailIntroductionFragment intro = new com.talvario.designercollege.fragment.CourseDetailIntroductionFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, intro, "intro").commitNow();
        intro.requireView().findViewById(R.id.rl_avatar).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        org.junit.Assert.assertNull(host.get().getSupportFragmentManager().findFragmentByTag("detail"));
        ScreenLinks.close(host);
    }

    @Test
    public void aTapOnALiveCardWithoutAnEventKeepsTheCollegePageOpen() {
        // One block of type 8006 holds one component whose jsonData has a title, status and online
        // count but no event. The host must not be finishing after its first card is tapped.
        org.robolectric.android.controller.ActivityController<androidx.fragment.app.FragmentActivity> host = showBlocks("[{\"type\":\"8006\",\"jsonData\":{\"title\":\"Live\"},"
                + "\"componentDTOS\":[{\"type\":\"8006\",\"id\":\"c1\",\"blockId\":\"b1\",\"jsonData\":{\"title\":\"Kitchen tour\",\"status\":\"1\",\"online\":\"12\"}}]}]");
        ((android.view.ViewGroup) firstBlock(host).findViewById(com.talvario.designerrender.R.id.recyclerview)).getChildAt(0).performClick();
        // Idling runs any navigation the click posted before isFinishing is checked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        org.junit.Assert.assertFalse(host.get().isFinishing());
        ScreenLinks.close(host);
    }

    @Test
    public void aBannerWithANullEntryShowsItsOtherPage() {
        // The banner block lists two components, and the second one is a JSON null. An adapter
        // count of 1 shows that the null entry is dropped and the valid page is kept.
        org.robolectric.android.controller.ActivityController<androidx.fragment.app.FragmentActivity> host = showBlocks("[{\"type\":\"8007\","
                + "\"componentDTOS\":[{\"type\":\"8007\",\"id\":\"c1\",\"blockId\":\"b1\",\"jsonData\":{\"cover\":\"https://img.example/banner.jpg\"}},null]}]");
        android.view.ViewGroup banner = firstBlock(host).findViewById(com.talvario.designerrender.R.id.shejijiabanner);
        // The banner's first child is taken to be its ViewPager.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        ScreenLinks.close(host);
    }

    @Test
    public void aPullToRefreshAnsweredWithNoBlocksEndsTheRefresh() throws Exception {
        // The page-detail answer carries an empty blockDetailDTOS array: a load that succeeds with
        // no blocks.
        java.io.File answers = java.nio.file.Files.createTempDirectory("answers").toFile();
        java.nio.file.Files.write(new java.io.File(answers, "mtop.valrinor.page.build.getPageDetailByEnNameOrPreviewName_1.0.json").toPath(),
                "{\"data\":{\"blockDetailDTOS\":[]}}".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // The property is cleared in finally, so a failed assertion does not leave it set for
        // later tests.
        System.setProperty("mtopsdk.answers.dir", answers.getPath());
        try {
            com.talvario.appinfo.AppGlobals.setApplication(org.robolectric.RuntimeEnvironment.getApplication());
            CollegeFragment college = new CollegeFragment();
            org.robolectric.android.controller.ActivityController<androidx.fragment.app.FragmentActivity> host = ScreenLinks.host(college);
            com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = college.requireView().findViewById(R.id.smart_refreshlayout);
            college.autoRefresh();
            // First wait: up to 200 idles of 5 ms each, about one second of looper time, until the
            // refresh leaves None and has actually started.
            for (int i = 0; i < 200 && refresh.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.None; i++) {
                org.robolectric.shadows.ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            // Second wait: up to 100 rounds, each a real 20 ms sleep plus 100 ms of looper time.
            // The sleep leaves time for work outside the main looper to finish and post back. If
            // the state never returns to None, the assertion below fails.
            for (int i = 0; i < 100 && refresh.getState() != com.scwang.smartrefresh.layout.constant.RefreshState.None; i++) {
                Thread.sleep(20);
                org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            assertEquals(com.scwang.smartrefresh.layout.constant.RefreshState.None, refresh.getState());
            ScreenLinks.close(host);
        } finally {
            System.clearProperty("mtopsdk.answers.dir");
        }
    }

    /** Shows the college page with the blocks that its dynamic data load answers and returns its host; the first block is then {@link #firstBlock}. */
    private static org.robolectric.android.controller.ActivityController<androidx.fragment.app.FragmentActivity> showBlocks(String blocks) {
        // AppGlobals is set before the page is built, as in the refresh test.
        com.talvario.appinfo.AppGlobals.setApplication(org.robolectric.RuntimeEnvironment.getApplication());
        CollegeFragment college = new CollegeFragment();
        org.robolectric.android.controller.ActivityController<androidx.fragment.app.FragmentActivity> host = ScreenLinks.host(college);
        // The blocks are wrapped as the blockDetailDTOS field, the same shape as the page-detail
        // answer's data, and passed straight to updateDynamicData without any request.
        college.updateDynamicData(com.alibaba.fastjson.JSON.parseObject("{\"blockDetailDTOS\":" + blocks + "}",
                com.talvario.android.designerbusiness.entry.DynamicBlockDataEntry.DataBean.class));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return host;
    }

    private static android.view.View firstBlock(org.robolectric.android.controller.ActivityController<androidx.fragment.app.FragmentActivity> host) {
        // Returns the first child of the page's top recycler view, or null if that view has no
        // children yet.
        return ((android.view.ViewGroup) host.get().findViewById(R.id.recyclerview_top)).getChildAt(0);
    }
}
