/*
 * Builds the category grid by hand from FragmentCategoryItemBinding: a three-column
 * GridLayoutManager with SecondCategoryAdapter over rows from two sections, plus a
 * StickyItemDecoration that feeds the binding's sticky container. Drawing the grid at 480x300 runs
 * the decoration, whose data callback records the pinned row and passes its section index to the
 * container. The test checks span sizes first, then the pinned title before and after scrolling to
 * the second section.
 */
package com.talvario.designeritemize.ext;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.appinfo.AppGlobals;
import com.talvario.designercategory.R;
import com.talvario.designercategory.databinding.FragmentCategoryItemBinding;
import com.talvario.designeritemize.adapter.SecondCategoryAdapter;
import com.talvario.designeritemize.entry.CategoryItemEntry.ItemizeFirstItemEntry;
import com.talvario.designeritemize.entry.CategoryItemEntry.ItemizeFirstItemEntry.ItemizeSecondItemEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The category grid: section titles and dividers span the row, and the top section's title stays pinned. */
@RunWith(RobolectricTestRunner.class)
public class StickyCategoryGridTest {

    /**
     * Written by the data callback; stays -1 until a row is reported.
     */
    private int pinnedRow = -1;

    private static ItemizeSecondItemEntry row(int type, String name, int index) {
        ItemizeSecondItemEntry entry = new ItemizeSecondItemEntry();
        entry.type = type;
        entry.cateName = name;
        entry.index = index;
        return entry;
    }

    /**
     * Each section is a type-2 title row carrying the section index, then the given number of
     * type-0 cells, then a closing type-1 row. Sofas fills rows 0 to 7 (title 0, cells 1 to 6,
     * closing row 7), and Beds starts at row 8.
     */
    private static void addSection(List<ItemizeSecondItemEntry> rows, String title, int index, int cells) {
        rows.add(row(2, title, index));
        for (int i = 0; i < cells; i++) {
            rows.add(row(0, title + i, 0));
        }
        rows.add(row(1, null, 0));
    }

    @Test
    public void titlesSpanTheGridAndTheTopSectionTitleIsPinned() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final FragmentCategoryItemBinding binding = FragmentCategoryItemBinding.inflate(LayoutInflater.from(host), null, false);
        List<ItemizeFirstItemEntry> sections = new ArrayList<>();
        for (String name : new String[]{"Sofas", "Beds"}) {
            ItemizeFirstItemEntry section = new ItemizeFirstItemEntry();
            section.cateName = name;
            sections.add(section);
        }
        final List<ItemizeSecondItemEntry> rows = new ArrayList<>();
        addSection(rows, "Sofas", 0, 6);
        addSection(rows, "Beds", 1, 12);

        RecyclerView grid = binding.recyclerview;
        GridLayoutManager manager = new GridLayoutManager(host, 3);
        grid.setLayoutManager(manager);
        grid.setAdapter(new SecondCategoryAdapter(host, rows));
        // Rows 0 (title) and 7 (closing type-1 row) span all three columns, while row 1 (a cell)
        // spans one.
        assertEquals(3, manager.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, manager.getSpanSizeLookup().getSpanSize(1));
        assertEquals(3, manager.getSpanSizeLookup().getSpanSize(7));

        binding.container.setData(sections);
        // Stores the reported adapter position and passes that row's section index to setItemData;
        // position 8 gives index 1, which matches the second entry given to setData.
        binding.container.setDataCallback(new StickyHeadContainer.DataCallback() {
            @Override
            public void onDataChange(int position) {
                pinnedRow = position;
                binding.container.setItemData(rows.get(position).index);
            }
        });
        // The 2 passed here is the same value addSection gives title rows as their type.
        StickyItemDecoration sticky = new StickyItemDecoration(binding.container, 2);
        sticky.setOnStickyChangeListener(new OnStickyChangeListener() {
            @Override
            public void onInvisible() {
            }

            @Override
            public void onScrollChanged(int offset) {
                binding.container.scrollChild(offset);
                binding.container.setVisibility(View.VISIBLE);
            }
        });
        grid.addItemDecoration(sticky);
        View root = binding.getRoot();
        host.setContentView(root);
        // Measuring and laying out at a fixed size places the rows, and drawing the grid then
        // invokes the item decoration, which reports the pinned row.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 300);
        grid.draw(new Canvas(Bitmap.createBitmap(480, 300, Bitmap.Config.ARGB_8888)));

        TextView title = binding.container.findViewById(R.id.textview);
        assertEquals(0, pinnedRow);
        assertEquals("Sofas", title.getText().toString());
        assertEquals(View.VISIBLE, binding.container.getVisibility());

        // Scrolled into the second section, its title replaces the first.
        manager.scrollToPositionWithOffset(9, 0);
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 300);
        grid.draw(new Canvas(Bitmap.createBitmap(480, 300, Bitmap.Config.ARGB_8888)));
        // Row 9 is the first Beds cell; with it at the top, Beds' title row 8 is the reported row.
        assertEquals(8, pinnedRow);
        assertEquals("Beds", title.getText().toString());
    }
}
