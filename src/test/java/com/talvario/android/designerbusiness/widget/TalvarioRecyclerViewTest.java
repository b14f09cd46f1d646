/*
 * Checks how the list wraps the caller's adapter with a footer row that follows the load state.
 * getAdapter returns the caller's adapter. The adapter in RecyclerView's own field is the wrapper,
 * which is read by reflection, and its count is the items plus zero or one footer. The test walks
 * the states in order: loading, no more data below and above the bottom count, no more data
 * without a view, reset, and load-more turned off.
 */
package com.talvario.android.designerbusiness.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.appinfo.AppGlobals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TalvarioRecyclerViewTest {

    /**
     * Minimal adapter whose item count the test can change; its rows are bare views that are never
     * bound.
     */
    static class Items extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int count = 3;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    @Test
    public void theFooterFollowsTheLoadState() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        TalvarioRecyclerView list = new TalvarioRecyclerView(RuntimeEnvironment.getApplication());
        Items items = new Items();
        list.setAdapter(items);
        RecyclerView.Adapter<?> shown = readAdapter(list);
        assertSame(items, list.getAdapter());

        // Loading: the items and the loading footer.
        assertEquals(4, shown.getItemCount());

        // No more data, but fewer items than the bottom count: no footer.
        list.setShowBootomCount(5);
        list.setNoMoreData();
        assertEquals(3, shown.getItemCount());

        // Enough items: the "no more" footer.
        items.count = 6;
        // The wrapper sees the new count only after this notify: 6 items against a bottom count of
        // 5 gives 6 + 1 footer = 7.
        items.notifyDataSetChanged();
        assertEquals(7, shown.getItemCount());

        // The no-more state stays, but the footer row goes, so the count is 6 + 0.
        list.setNorMoreDataNoView();
        assertEquals(6, shown.getItemCount());

        // Reset brings the footer back: 6 + 1 = 7.
        list.resetNoMoreData();
        assertEquals(7, shown.getItemCount());

        // With load-more off, no footer is counted at all.
        list.setEnableLoadMore(false);
        assertEquals(6, shown.getItemCount());
    }

    /** The adapter the list itself holds (items plus footer). */
    private static RecyclerView.Adapter<?> readAdapter(TalvarioRecyclerView list) {
        try {
            // mAdapter is RecyclerView's private field, and it holds the wrapper that getAdapter
            // does not return.
            java.lang.reflect.Field field = RecyclerView.class.getDeclaredField("mAdapter");
            field.setAccessible(true);
            return (RecyclerView.Adapter<?>) field.get(list);
        } catch (ReflectiveOperationException e) {
            // A missing field or a denied access fails the test instead of being ignored.
            throw new AssertionError(e);
        }
    }
}
