/*
 * Lays out a two-row bottom menu in a RecyclerView under Robolectric and inspects the bound rows.
 * The last item is treated as the cancel row: it shows grey text and a header, and hides its
 * footer, while the ordinary row keeps its own colour. Clicks go to the adapter's listener as row
 * positions.
 */
package com.taobao.android.cmykit.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.ihomed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BottomMenuDialogTest {

    @Test
    public void rowsReportTheirPositionAndTheLastRowIsTheCancelRow() {
        Application app = RuntimeEnvironment.getApplication();
        // Both items ask for the same red, so the grey on the second row must come from its
        // position as the last row and not from its own data.
        List<BottomMenuDialog.MenuItem> menu = Arrays.asList(
                new BottomMenuDialog.MenuItem("report", "Report", "", "#FF0000"),
                new BottomMenuDialog.MenuItem("close", "Cancel", "", "#FF0000"));
        BottomMenuDialog.MenuAdapter adapter = new BottomMenuDialog.MenuAdapter(menu);
        final List<Integer> taps = new ArrayList<>();
        // The listener receives an Integer position, collected in click order.
        adapter.setListener(taps::add);

        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        // Exact measure and layout passes make the RecyclerView bind and attach both rows. Without
        // them, getChildAt would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        View report = list.getChildAt(0);
        View cancel = list.getChildAt(1);
        // An item's own colour shows on ordinary rows; the cancel row is always grey.
        assertEquals(Color.parseColor("#FF0000"), ((TextView) report.findViewById(R.id.item_text)).getCurrentTextColor());
        assertEquals(Color.parseColor("#999999"), ((TextView) cancel.findViewById(R.id.item_text)).getCurrentTextColor());
        assertEquals(View.VISIBLE, cancel.findViewById(R.id.item_header).getVisibility());
        assertEquals(View.GONE, cancel.findViewById(R.id.item_footer).getVisibility());

        // Cancel is clicked before report, so the expected list [1, 0] shows each click reports
        // its own adapter position, in the order of the clicks.
        cancel.performClick();
        report.performClick();
        assertEquals(Arrays.asList(1, 0), taps);
    }
}
