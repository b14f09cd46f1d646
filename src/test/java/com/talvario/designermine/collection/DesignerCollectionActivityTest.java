/*
 * Follows the favourites link to DesignerCollectionActivity and checks its pager. The first
 * fragment in the activity holds a ViewPager with three titled pages, and the first child page is
 * a resumed CollectionItemFragment. The DX container is started before routing, in the same way as
 * the mine tab test's setup.
 */
package com.talvario.designermine.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talvario.appinfo.AppGlobals;
import com.talvario.designermine.R;
import com.talvario.designermine.collection.fragment.CollectionItemFragment;
import com.talvario.dxcext.InitTalvarioContainer;
import com.taobao.android.nav.Nav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;

/** The favourites link opens the favourites screen: works, models and courses, each a page of its own. */
@RunWith(RobolectricTestRunner.class)
public class DesignerCollectionActivityTest {

    @Test
    public void favouritesScreenShowsWorksModelsAndCoursesWithTheWorksPageFirst() {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.setApplication(app);
        // Started before the screen is built, as in the mine tab test.
        new InitTalvarioContainer().initTalvarioDxc(app, new HashMap<>());
        Nav.from(app).toUri("talvario://m.talvario.com/collection");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DesignerCollectionActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<DesignerCollectionActivity> controller = Robolectric.buildActivity(DesignerCollectionActivity.class, intent).setup();
        // Runs posted work, so the screen fragment and its pager pages are attached before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The first fragment in the activity's manager is the one whose view holds the pager.
        Fragment screen = controller.get().getSupportFragmentManager().getFragments().get(0);
        ViewPager pages = screen.requireView().findViewById(R.id.viewpager);

        assertEquals(3, pages.getAdapter().getCount());
        // The three titles are checked in pager order, one for each index.
        assertEquals("作品", pages.getAdapter().getPageTitle(0).toString());
        assertEquals("模型", pages.getAdapter().getPageTitle(1).toString());
        assertEquals("课程", pages.getAdapter().getPageTitle(2).toString());
        Fragment first = screen.getChildFragmentManager().getFragments().get(0);
        assertTrue(first instanceof CollectionItemFragment);
        // Being resumed shows that the first page is the one the pager has made current.
        assertTrue(first.isResumed());
        // Takes the screen through its full teardown so nothing outlives the test.
        controller.pause().stop().destroy();
    }
}
