/*
 * Measures a NoScrollListView holding twenty rows of 50 pixels each with no dividers, offered
 * exactly 300 pixels of width and at most 200 of height. The expected height is 20 × 50 = 1000,
 * five times what was offered, so the list ignores the AT_MOST limit and counts every row.
 */
package com.valrinor.sdk.views;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Inside a scrolling parent the list takes the height of all its rows, whatever height it is offered. */
@RunWith(RobolectricTestRunner.class)
public class NoScrollListViewTest {

    @Test
    public void measuresEveryRowInsteadOfTheOfferedHeight() {
        Context context = RuntimeEnvironment.getApplication();
        NoScrollListView list = new NoScrollListView(context, null);
        // Dividers would add height between the rows and change the 1000 total.
        list.setDividerHeight(0);
        list.setAdapter(new BaseAdapter() {
            @Override public int getCount() { return 20; }
            @Override public Object getItem(int position) { return position; }
            @Override public long getItemId(int position) { return position; }
            @Override public View getView(int position, View convertView, ViewGroup parent) {
                View row = new View(parent.getContext());
                // Each row asks for a fixed 50 pixels, so the sum is exact.
                row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return row;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        assertEquals(1000, list.getMeasuredHeight());
    }
}
