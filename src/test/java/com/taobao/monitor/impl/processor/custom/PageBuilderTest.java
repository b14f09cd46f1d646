/*
 * Checks that PageBuilder.build falls back to PageFactoryProxy.DefaultPage when it only has a page
 * name, and builds a Page when it also has an activity and its window. The Page keeps the
 * activity, uses the page name as its URI and the window's decor view as its view.
 */
package com.taobao.monitor.impl.processor.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.taobao.monitor.procedure.IPage;
import com.taobao.monitor.procedure.PageFactoryProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PageBuilderTest {

    @Test
    public void aPageNeedsItsRootViewElseTheDefaultPageStandsIn() {
        assertTrue(new PageBuilder().withPageName("home").build() instanceof PageFactoryProxy.DefaultPage);

        // setup runs the activity through create, start and resume, so its window has a decor
        // view.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IPage page = new PageBuilder().withActivity(activity).withWindow(activity.getWindow())
                .withPageName("home").build();

        assertTrue(page instanceof Page);
        assertSame(activity, ((Page) page).getActivity());
        assertEquals("home", ((Page) page).getUri());
        assertSame(activity.getWindow().getDecorView(), ((Page) page).getView());
    }
}
