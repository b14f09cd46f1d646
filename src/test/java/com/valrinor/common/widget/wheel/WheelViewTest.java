/*
 * Tests WheelView with a NumericWheelAdapter over 0..19 formatted as two digits. Rows are read by
 * child index: VISIBLE_ITEMS / 2 is the middle row that shows the current item, and VISIBLE_ITEMS
 * - 1 is the bottom row. A changing listener records (old, new) pairs so the test can count real
 * changes.
 */
package com.valrinor.common.widget.wheel;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.valrinor.common.widget.wheel.adapters.NumericWheelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    @Test
    public void aNumberWheelShowsTheChosenNumberAndStaysWithinItsRange() {
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
        wheel.setViewAdapter(new NumericWheelAdapter(RuntimeEnvironment.getApplication(), 0, 19, "%02d"));
        List<int[]> changes = new ArrayList<>();
        wheel.addChangingListener((w, oldValue, newValue) -> changes.add(new int[]{oldValue, newValue}));

        // Without animation the current item becomes 5, giving the first recorded change and "05"
        // in the middle row.
        wheel.setCurrentItem(5, false);
        TextView middle = (TextView) wheel.getChildAt(WheelView.VISIBLE_ITEMS / 2);
        assertEquals("05", middle.getText().toString());

        // Past the last number the wheel stops at 19; choosing it again is no change.
        wheel.setCurrentItem(25, true);
        wheel.setCurrentItem(19, false);
        assertEquals(19, wheel.getCurrentItem());
        // Only two changes are recorded: one to 5, then 5 to 19. The clamped request for 25 and
        // the repeated 19 add just one change between them.
        assertEquals(2, changes.size());
        assertEquals(5, changes.get(1)[0]);
        assertEquals(19, changes.get(1)[1]);
        // Below 19 only empty rows follow.
        assertEquals("", ((TextView) wheel.getChildAt(WheelView.VISIBLE_ITEMS - 1)).getText().toString());
    }

    @Test
    public void aShorterListMovesTheWheelToItsLastNumber() {
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
        wheel.setViewAdapter(new NumericWheelAdapter(RuntimeEnvironment.getApplication(), 0, 19, "%02d"));
        wheel.setCurrentItem(15, false);

        // Replacing the adapter with 0..9 while item 15 is current must move the current item to
        // the last one, 9, and show "09" in the middle row.
        wheel.setViewAdapter(new NumericWheelAdapter(RuntimeEnvironment.getApplication(), 0, 9, "%02d"));
        assertEquals(9, wheel.getCurrentItem());
        assertEquals("09", ((TextView) wheel.getChildAt(WheelView.VISIBLE_ITEMS / 2)).getText().toString());
    }

    @Test
    public void anEvenRowCountShowsThatManyRows() {
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
        wheel.setViewAdapter(new NumericWheelAdapter(RuntimeEnvironment.getApplication(), 0, 19, "%02d"));
        // 4 is even, so there is no single middle row, yet the wheel must still lay out exactly 4
        // children.
        wheel.setVisibleItems(4);
        assertEquals(4, wheel.getChildCount());
    }
}
