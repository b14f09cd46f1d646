/*
 * Drives the database debug screen through its buttons under Robolectric and checks row counts
 * through the screen's two DAOs. Each test first clicks the matching delete-all button, so counts
 * start from zero whatever is already stored. Setup gives the SDK context the application and
 * turns debug mode on before building the activity. Teardown runs the rest of the activity
 * lifecycle and then turns debug mode off, so later tests do not start in it.
 */
package com.tmall.android.dai.internal.test;

import static org.junit.Assert.assertEquals;

import com.tmall.android.dai.R;
import com.tmall.android.dai.internal.SdkContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTestActivityTest {
    /**
     * Built afresh in setUp for each test and shut down in tearDown.
     */
    private ActivityController<DatabaseTestActivity> controller;

    @Before
    public void setUp() {
        // Context and debug mode are set before the activity is built, because setup() runs
        // create, start and resume in one call.
        SdkContext.getInstance().setContext(RuntimeEnvironment.getApplication());
        SdkContext.getInstance().setDebugMode(true);
        controller = Robolectric.buildActivity(DatabaseTestActivity.class).setup();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        SdkContext.getInstance().setDebugMode(false);
    }

    @Test
    public void aSecondCacheRowOfTheSameApiAndParamReplacesTheFirstAndDeleteByApiRemovesIt() {
        DatabaseTestActivity activity = controller.get();
        activity.findViewById(R.id.dccache_delete_all).performClick();
        activity.findViewById(R.id.dccache_insert).performClick();
        activity.findViewById(R.id.dccache_insert).performClick();
        // Two inserts leave one row, so the second insert of the same API and parameter replaces
        // the first rather than adding a row.
        assertEquals(1, activity.getDataChannelCacheDao().count());

        activity.findViewById(R.id.dccache_delete).performClick();
        // The single delete click removes the row by API, taking the count from 1 to 0.
        assertEquals(0, activity.getDataChannelCacheDao().count());
    }

    @Test
    public void userTrackRowsAreInsertedAndDeletedByEventId() {
        DatabaseTestActivity activity = controller.get();
        activity.findViewById(R.id.usertrack_delete_all).performClick();
        activity.findViewById(R.id.usertrack_insert).performClick();
        activity.findViewById(R.id.usertrack_insert).performClick();
        // Unlike the cache table, two inserts here keep two rows.
        assertEquals(2, activity.getUserTrackDao().count());
        // The newest row by create_time carries the page name that the insert button writes.
        assertEquals("Page_TMBrandingHome", activity.getUserTrackDao().query(null, "create_time DESC", 0, 50, null)
                .get(0).getPageName());

        activity.findViewById(R.id.usertrack_delete).performClick();
        // One delete click takes the count from 2 to 0, so both inserted rows share the event id
        // that the delete removes by.
        assertEquals(0, activity.getUserTrackDao().count());
    }
}
