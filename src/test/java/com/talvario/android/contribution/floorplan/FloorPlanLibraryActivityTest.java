/*
 * Checks the floor-plan selector's round trip. show starts the library activity from the caller,
 * and calling the library's selection callback directly hands the JSON to the selector's listener
 * and finishes the library.
 */
package com.talvario.android.contribution.floorplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The selector opens the floor-plan library; a plan picked there reaches its listener and closes it. */
@RunWith(RobolectricTestRunner.class)
public class FloorPlanLibraryActivityTest {

    @Test
    public void pickedFloorPlanReachesTheSelectorAndClosesTheLibrary() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array gives the lambda a place to store the plan, since a lambda can only
        // capture effectively final locals.
        final JSONObject[] picked = new JSONObject[1];
        new FloorPlanSelector.Builder(caller).setListener(plan -> picked[0] = plan).show();
        Intent started = shadowOf(caller).getNextStartedActivity();

        assertEquals(FloorPlanLibraryActivity.class.getName(), started.getComponent().getClassName());
        // The library is built but not created, so the selection callback runs without its screen
        // being laid out.
        FloorPlanLibraryActivity library = Robolectric.buildActivity(FloorPlanLibraryActivity.class, started).get();
        JSONObject floorPlan = new JSONObject();
        floorPlan.put("communityName", "Lakeside");
        // Only communityName is set, and the assertion below reads it back from what the listener
        // received, to show the same data arrived.
        library.onFloorPlanSelected(floorPlan);
        assertEquals("Lakeside", picked[0].getString("communityName"));
        assertTrue(library.isFinishing());
    }
}
