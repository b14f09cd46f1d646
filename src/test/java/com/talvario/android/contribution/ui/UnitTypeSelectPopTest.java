/*
 * Shows the unit-type picker in a popup and confirms it, checking the bedroom, living-room and
 * bathroom counts it reports. showPop builds the picker with or without starting counts, sends its
 * result to the confirmed field and idles the looper before the test clicks.
 */
package com.talvario.android.contribution.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.talvario.android.contribution.R;
import com.talvario.commonview.xpopup.XPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The unit-type picker reports the counts its wheels stand on, and closes. */
@RunWith(RobolectricTestRunner.class)
public class UnitTypeSelectPopTest {

    /**
     * Last info given to the confirm callback. JUnit makes a new instance for each test, so it
     * starts null every time.
     */
    private UnitTypeSelectPop.UnitTypeSelectInfo confirmed;

    private UnitTypeSelectPop showPop(Activity activity, UnitTypeSelectPop.UnitTypeSelectInfo start) {
        UnitTypeSelectPop pop = start == null
                ? new UnitTypeSelectPop(activity, info -> confirmed = info)
                : new UnitTypeSelectPop(activity, start, info -> confirmed = info);
        // Settings for the popup: it does not close on an outside touch and is destroyed when
        // dismissed; asCustom applies them to the picker before show.
        new XPopup.Builder(activity).dismissOnTouchOutside(false).isDestroyOnDismiss(true).asCustom(pop);
        pop.show();
        // Runs posted work so the confirm button is laid out when clicked.
        ShadowLooper.idleMainLooper();
        return pop;
    }

    private Activity activity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Sets an AppCompat light theme with no action bar on the activity before the picker's
        // views are made from it.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        return activity;
    }

    @Test
    public void confirmReportsTheStartingCountsAndDismisses() {
        // Starting counts 3, 2, 1 are bedrooms, living rooms and bathrooms, matching the fields
        // read below.
        UnitTypeSelectPop pop = showPop(activity(), new UnitTypeSelectPop.UnitTypeSelectInfo(3, 2, 1));
        pop.findViewById(R.id.tvUnitSelectConfirm).performClick();
        assertNotNull(confirmed);
        assertEquals(3, confirmed.bedroomCount);
        assertEquals(2, confirmed.livingRoomCount);
        assertEquals(1, confirmed.bathroomCount);
        // No parent after confirm means the popup removed itself on confirming.
        assertNull(pop.getParent());
    }

    @Test
    public void bedroomWheelStartsAtOneWhenNoCountIsGiven() {
        // With no starting counts, the bedroom wheel sits at 1 and the other two at 0.
        UnitTypeSelectPop pop = showPop(activity(), null);
        pop.findViewById(R.id.tvUnitSelectConfirm).performClick();
        assertEquals(1, confirmed.bedroomCount);
        assertEquals(0, confirmed.livingRoomCount);
        assertEquals(0, confirmed.bathroomCount);
    }
}
