/*
 * Opens DesignerUserHomePageActivity from a designer-profile link with umsId u42 in each of two
 * link schemes. It checks through ScreenLinks.pages that the first screen holds the
 * UserInformationFragment and UserWorkListFragment pages, then closes both screens.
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
        // The intent that ScreenLinks.open starts comes from ScreenLinks.follow on the link, so
        // the screen is reached through the link and not through an intent built by hand.
        org.robolectric.android.controller.ActivityController<DesignerUserHomePageActivity> screen = ScreenLinks.open(DesignerUserHomePageActivity.class,
                ScreenLinks.follow(DesignerUserHomePageActivity.class, "designapp://m.designapp.example/designerProfile?umsId=u42"));
        // containsAll still passes if the screen holds other pages besides these two.
        org.junit.Assert.assertTrue(ScreenLinks.pages(screen.get()).containsAll(java.util.Arrays.asList(
                com.talvario.userhomepage.fragment.UserInformationFragment.class, com.talvario.userhomepage.fragment.UserWorkListFragment.class)));
        ScreenLinks.close(screen);
        // The second scheme's screen is only opened and closed; this passes as long as neither
        // step throws.
        ScreenLinks.close(ScreenLinks.open(DesignerUserHomePageActivity.class, ScreenLinks.follow(DesignerUserHomePageActivity.class,
                "talvario://m.talvario.com/designerProfile?umsId=u42")));
    }
}
