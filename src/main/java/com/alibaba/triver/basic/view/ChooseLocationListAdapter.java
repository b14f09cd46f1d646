/*
 * Shows location candidates in a RecyclerView from a pluggable IChooseLocationListDataAdapter, one
 * row per item with a title and a snippet. Clicking a row stores its item as the selection, tints
 * that row and passes the item to the LocationSelectedListener overload for PoiItem or Tip. The
 * selection fields live on the outer adapter and are shared by all ViewHolders, so only one row is
 * tinted at a time. Rebinding compares items by reference to restore or clear the tint on recycled
 * views.
 */
package com.alibaba.triver.basic.view;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.triver.basic.api.R;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;

import java.util.List;

public class ChooseLocationListAdapter extends RecyclerView.Adapter<ChooseLocationListAdapter.ViewHolder> {

    /**
     * getItem must return the same instance for a position across binds, because the highlight
     * check compares by reference.
     */
    public interface IChooseLocationListDataAdapter<T> {
        int getCount();
        String getTitle2(int pos);
        String getSnippet2(int pos);
        T getItem(int pos);
    }

    private IChooseLocationListDataAdapter dataAdapter;
    private LocationSelectedListener selectedListener;
    /**
     * The item last clicked; kept across setDataAdapter calls.
     */
    private Object selectedItem;
    /**
     * The row view currently tinted, untinted when another row is highlighted; null until the
     * first highlight.
     */
    private View selectedView;

    public ChooseLocationListAdapter(IChooseLocationListDataAdapter dataAdapter) {
        this.dataAdapter = dataAdapter;
    }

    /**
     * A selected item that is neither PoiItem nor Tip is highlighted but never reported.
     */
    private void dispatchSelection() {
        if (selectedListener != null) {
            if (selectedItem instanceof PoiItem) {
                selectedListener.onLocationSelected((PoiItem) selectedItem);
            } else if (selectedItem instanceof Tip) {
                selectedListener.onLocationSelected((Tip) selectedItem);
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataAdapter != null ? dataAdapter.getCount() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.bind(i, dataAdapter);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_choose_location_list_item, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * The selection is not cleared, so the same instance in the new data stays highlighted after
     * the full refresh.
     */
    public void setDataAdapter(IChooseLocationListDataAdapter dataAdapter) {
        this.dataAdapter = dataAdapter;
        notifyDataSetChanged();
    }

    public void setLocationSelectedListener(LocationSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    /**
     * getCount returns 0 for a null list, so the RecyclerView never calls the position accessors,
     * which would fail on null.
     */
    public static class PoiItemListDataAdapter implements IChooseLocationListDataAdapter<PoiItem> {

        private List<PoiItem> items;

        public PoiItemListDataAdapter(List<PoiItem> data) {
            this.items = data;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public String getTitle2(int pos) {
            return items.get(pos).getTitle();
        }

        @Override
        public String getSnippet2(int pos) {
            return items.get(pos).getSnippet();
        }

        @Override
        public PoiItem getItem(int pos) {
            return items.get(pos);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView detailView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView)itemView.findViewById(R.id.choose_location_item_text);
            detailView = (TextView)itemView.findViewById(R.id.choose_location_item_detail);
        }

        private void bind(final int position, @NonNull final IChooseLocationListDataAdapter adapter) {
            // The listener captures the position and adapter from this bind; rebinding the view
            // replaces it.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChooseLocationListAdapter.this.selectedItem = adapter.getItem(position);
                    highlight();
                    ChooseLocationListAdapter.this.dispatchSelection();
                }
            });
            if (titleView != null) {
                titleView.setText(adapter.getTitle2(position));
            }
            if (detailView != null) {
                detailView.setText(adapter.getSnippet2(position));
            }
            // A recycled view that now shows the selected item is tinted again and becomes
            // selectedView. Any other view is reset to white so the tint left from its previous
            // item disappears.
            if (selectedItem == adapter.getItem(position)) {
                highlight();
            } else {
                clearBackground(itemView);
            }
        }

        /**
         * The previous row is untinted first, then this row gets the color with alpha 25 of 255,
         * about 10% opaque.
         */
        private void highlight() {
            clearBackground(selectedView);
            itemView.setBackgroundColor(Color.parseColor("#FF5000"));
            itemView.getBackground().setAlpha(25);
            selectedView = itemView;
        }

        private void clearBackground(View view) {
            if (view == null) {
                return;
            }
            view.setBackgroundColor(Color.WHITE);
        }
    }

    public interface LocationSelectedListener {
        void onLocationSelected(PoiItem poiItem);
        void onLocationSelected(Tip tip);
    }
}
