/*
 * Shows a fixed list of panel entries in a RecyclerView, where each row is inflated from
 * item_panel and shows an image loaded from a URL plus a name. A click on a row hands that row's
 * PanelItem to a single listener. The items are copied once in the constructor, so later changes
 * to the caller's list never reach the adapter.
 */
package com.talvario.designergroupshare.panels.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.designergroupshare.R;
import com.talvario.designergroupshare.beans.PanelItem;
import com.talvario.utils.ClickUtils;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.ArrayList;
import java.util.List;

public class DesignerPanelListAdapter extends RecyclerView.Adapter<DesignerPanelListAdapter.ItemViewHolder> {

    /**
     * Filled only by the constructor, so adapter positions always index into this private copy.
     */
    private final List<PanelItem> items = new ArrayList<>();
    private final OnItemClickListener listener;

    /**
     * A null list gives an empty adapter instead of failing, and a null listener turns clicks into
     * no-ops.
     */
    public DesignerPanelListAdapter(List<PanelItem> _items, OnItemClickListener _listner){
        if (_items != null) {
            items.addAll(_items);
        }
        this.listener = _listner;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        PanelItem item = items.get(position);
        holder.bind(item);
        // A new handler is set on every bind and replaces the one from the row's earlier position,
        // so the captured item always matches the data the row shows.
        ClickUtils.setThrottledClickListener(holder.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_panel, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Looks up both child views once per created row, so bind only has to set data.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        TUrlImageView icon;
        TextView nameText;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivPanelItem);
            nameText = itemView.findViewById(R.id.tvPanelItem);
        }

        void bind(PanelItem item) {
            // For a null item nothing is cleared, so the row keeps whatever image and text it
            // showed before.
            if (item != null) {
                icon.setImageUrl(item.getIcon());
                nameText.setText(item.getName());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(PanelItem item);
    }
}
