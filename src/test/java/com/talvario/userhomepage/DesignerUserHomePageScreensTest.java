/*
 * Drives the designer home page through the shared ScreenLinks helpers: each test follows a route
 * link through Nav, opens the resulting intent in a Robolectric activity, checks something on the
 * open screen and closes it. One test replaces the network gateway's reply with a JSON file named
 * after the API and version, which the gateway finds through a system property. That property is
 * cleared in a finally block, so later tests reach the normal gateway path even when the assertion
 * fails.
 */
package com.talvario.userhomepage;

import com.talvario.test.ScreenLinks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A designer's avatar or name on the work cards and Jumper's "2007" open the designer's home page, with its information and works pages. */
@RunWith(RobolectricTestRunner.class)
public class DesignerUserHomePageScreensTest {

    @Test
    public void theDesignerProfileLinkOpensTheHomePage() {
        // follow asserts that the link resolves to this activity; open then starts it with that
        // same intent and fails if the screen finishes itself.
        org.robolectric.android.controller.ActivityController<DesignerUserHomePageActivity> screen = ScreenLinks.open(DesignerUserHomePageActivity.class,
                ScreenLinks.follow(DesignerUserHomePageActivity.class, "designapp://m.designapp.example/designerProfile?umsId=u42"));
        org.junit.Assert.assertTrue(ScreenLinks.pages(screen.get()).containsAll(java.util.Arrays.asList(
                com.talvario.userhomepage.fragment.UserInformationFragment.class, com.talvario.userhomepage.fragment.UserWorkListFragment.class)));
        ScreenLinks.close(screen);
        // The second link scheme must reach the same screen; it is only opened and closed, so the
        // checks are that it resolves and stays open.
        ScreenLinks.close(ScreenLinks.open(DesignerUserHomePageActivity.class, ScreenLinks.follow(DesignerUserHomePageActivity.class,
                "talvario://m.talvario.com/designerProfile?umsId=u42")));
    }

    @Test
    public void theHeaderShowsTheDesignersCityAndYearsOfExperience() throws Exception {
        java.io.File answers = java.nio.file.Files.createTempDirectory("designer-answers").toFile();
        // The file name is the API name and version joined by an underscore; the reply carries the
        // city and experience values that the subtitle shows.
        java.nio.file.Files.write(new java.io.File(answers, "mtop.valrinor.app.users.info.umsid.get.v3_1.0.json").toPath(),
                "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"nick\":\"Ann\",\"cityAbbname\":\"杭州\",\"experience\":\"5\"}}"
                        .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        System.setProperty("mtopsdk.answers.dir", answers.getPath());
        org.robolectric.android.controller.ActivityController<DesignerUserHomePageActivity> screen = ScreenLinks.open(DesignerUserHomePageActivity.class,
                ScreenLinks.follow(DesignerUserHomePageActivity.class, "talvario://m.talvario.com/designerProfile?umsId=u42"));
        try {
            android.widget.TextView subtitle = screen.get().findViewById(com.talvario.designeruserhomepage.R.id.tv_sub_title);
            // The reply does not arrive during open, so the loop idles the main looper for 50 ms
            // and sleeps 10 ms until the subtitle has text, giving up after 100 rounds and leaving
            // the assertion to report an empty subtitle.
            for (int i = 0; i < 100 && subtitle.getText().length() == 0; i++) {
                org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
                Thread.sleep(10);
            }
            // The subtitle is the city, a middle dot, and the experience value followed by a fixed
            // suffix.
            org.junit.Assert.assertEquals("杭州 · 5年经验", subtitle.getText().toString());
        } finally {
            System.clearProperty("mtopsdk.answers.dir");
            ScreenLinks.close(screen);
        }
    }

    @Test
    public void theHomePageKeepsItsTwoTabsWhenItsViewIsMadeAgain() {
        org.robolectric.android.controller.ActivityController<DesignerUserHomePageActivity> screen = ScreenLinks.open(DesignerUserHomePageActivity.class,
                ScreenLinks.follow(DesignerUserHomePageActivity.class, "talvario://m.talvario.com/designerProfile?umsId=u42"));
        try {
            androidx.fragment.app.FragmentManager manager = screen.get().getSupportFragmentManager();
            DesignerUserHomePageFragment page = ScreenLinks.page(screen.get(), DesignerUserHomePageFragment.class);
            // Detaching and reattaching destroys and rebuilds the fragment's view while the
            // fragment instance stays, so the pager and its adapter are set up a second time.
            manager.beginTransaction().detach(page).commitNow();
            manager.beginTransaction().attach(page).commitNow();
            org.robolectric.shadows.ShadowLooper.idleMainLooper();

            androidx.viewpager.widget.ViewPager pager = page.getView().findViewById(com.talvario.designeruserhomepage.R.id.viewpager);
            // A count of two after the rebuild means the second setup neither dropped nor repeated
            // the tabs.
            org.junit.Assert.assertEquals(2, pager.getAdapter().getCount());
        } finally {
            ScreenLinks.close(screen);
        }
    }
}
