/*
 * Checks that the router starts the activity whose manifest entry claims a link, with the link's
 * query parameters as string extras, and that a link nobody claims starts nothing and returns
 * false.
 */
package com.talvario.designermine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.taobao.android.nav.Nav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The router opens the screen whose manifest entry claims the link, with the query as extras. */
@RunWith(RobolectricTestRunner.class)
public class LogoffRouteTest {

    @Test
    public void linkOpensTheScreenThatClaimsIt() {
        Application app = RuntimeEnvironment.getApplication();
        // toUri reports true only when an activity was found for the link.
        assertTrue(Nav.from(app).toUri("talvario://m.talvario.com/logoff?from=settings"));
        // Takes the intent the application recorded as started.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LogoffActivity.class.getName(), started.getComponent().getClassName());
        // The query parameter "from" arrives as a string extra of the same name.
        assertEquals("settings", started.getStringExtra("from"));
    }

    @Test
    public void linkNoScreenClaimsOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // With no claiming activity the router returns false.
        assertFalse(Nav.from(app).toUri("talvario://m.talvario.com/noSuchPage"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
