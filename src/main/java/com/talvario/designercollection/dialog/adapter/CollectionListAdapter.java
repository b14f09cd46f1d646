/*
 * Binds selectable collection rows for a RecyclerView. Each row shows the first image URL or a
 * placeholder, the name, an item count formatted through a string resource, and a selection icon.
 * Tapping a row flips the selected flag stored on the entry itself and asks the adapter to redraw
 * that row. It then reports the new state through the optional callback, which
 * CollectionListDialog uses to maintain its selection list.
 */
package com.talvario.designercollection.dialog.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvario.designercollection.R;
import com.talvario.designercollection.entry.CollectionListEntry;
import com.talvario.designerrender.common.CommonRecyclerAdapter;
import com.talvario.designerrender.common.CommonViewHolder;

import java.util.List;

public class CollectionListAdapter extends CommonRecyclerAdapter<CollectionListEntry.CollectionListItemEntry> {

    private final Context context;

    /**
     * Optional: when it is null, row taps still toggle and redraw the selection, but nobody is
     * told.
     */
    private OnSelectedChangeCallback selectCallback;

    public CollectionListAdapter(Context context, List<CollectionListEntry.CollectionListItemEntry> list) {
        super(list);
        this.context = context;
    }

    public void setSelectedChangeCallback(OnSelectedChangeCallback callback) {
        this.selectCallback = callback;
    }

    @Override
    public int obtainLayoutResourceID(int type) {
        return R.layout.item_collection_list;
    }

    /**
     * Runs on every bind, so the click listener is reattached each time and the icon always
     * follows item.selected; a null item leaves the row as it was.
     */
    @Override
    public void setUI(CommonViewHolder holder, int position, CollectionListEntry.CollectionListItemEntry item, @NonNull List<Object> payloads) {
        if (item == null) {
            return;
        }

        if (item.imageList != null && item.imageList.size() > 0) {
            holder.setImageByUrl(R.id.icon, item.imageList.get(0));
        } else {
            holder.setImageResource(R.id.icon, R.drawable.item_place_holder);
        }

        holder.setText(R.id.tv_title, item.name);
        holder.setText(R.id.tv_count, context.getString(R.string.item_count, item.itemCount));
        holder.setImageResource(R.id.icon_selected, item.selected ? R.drawable.icon_item_selected : R.drawable.icon_item_default);
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped before notifyItemChanged so the rebind draws the new icon,
                // and the callback receives the already updated value.
                item.selected = !item.selected;
                notifyItemChanged(position);
                if (selectCallback != null) {
                    selectCallback.onItemSelectedChanged(item, item.selected);
                }
            }
        });
    }

    public interface OnSelectedChangeCallback {
        void onItemSelectedChanged(CollectionListEntry.CollectionListItemEntry item, boolean selected);
    }

}
