/*
 * Binds two MenuItem rows through BottomMenuDialog.MenuAdapter into a plain FrameLayout parent and
 * checks how each row is drawn. A row that is not last shows its title and subtitle, with the
 * header hidden. The last row is drawn grey (#999999), with its subtitle hidden even though the
 * item has one, its header shown and its footer hidden.
 */
package com.taobao.homeai.view.dialog;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BottomMenuDialogTest {

    private BottomMenuDialog.MenuItem item(String title, String subTitle) {
        // Only the title and subtitle vary; the first argument is always menu and the rest are
        // null.
        return new BottomMenuDialog.MenuItem("menu", title, null, subTitle, null);
    }

    @Test
    public void rowsShowTheirTextsAndTheLastIsTheGreyBottomRow() {
        List<BottomMenuDialog.MenuItem> items = Arrays.asList(item("Report", "Tell us why"), item("Cancel", "unused"));
        BottomMenuDialog.MenuAdapter adapter = new BottomMenuDialog.MenuAdapter(items);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        BottomMenuDialog.MenuAdapter.Holder first = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        // Each position gets its own holder so the second binding does not overwrite the views
        // checked for the first.
        BottomMenuDialog.MenuAdapter.Holder last = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(last, 1);

        assertEquals("Report", first.title.getText().toString());
        assertEquals("Tell us why", first.subTitle.getText().toString());
        assertEquals(View.VISIBLE, first.subTitle.getVisibility());
        assertEquals(View.GONE, first.header.getVisibility());
        assertEquals(Color.parseColor("#999999"), last.title.getCurrentTextColor());
        assertEquals(View.GONE, last.subTitle.getVisibility());
        assertEquals(View.VISIBLE, last.header.getVisibility());
        assertEquals(View.GONE, last.footer.getVisibility());
    }
}
