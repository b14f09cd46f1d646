/*
 * Binds a list of PanelItems to RecyclerView rows, each showing an icon loaded from a URL and a
 * name, and reports taps through OnItemClickListener. The constructor copies the given items into
 * the adapter's own list, so later changes to the caller's list are not seen, and a null list
 * gives zero rows. Each row's click handler captures that row's item and passes it to the
 * listener, if one was given.
 */
package com.talvario.designergroupshare.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.designergroupshare.R;
import com.talvario.designergroupshare.beans.PanelItem;
import com.talvario.utils.ClickUtils;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.ArrayList;
import java.util.List;

public class DesignerPanelListAdapter extends RecyclerView.Adapter<DesignerPanelListAdapter.ViewHolder> {

    public List<PanelItem> dataList = new ArrayList<>();
    public OnItemClickListener onItemClickListener;

    public DesignerPanelListAdapter(List<PanelItem> data, @Nullable OnItemClickListener onItemClickListener) {
        if (data != null) {
            dataList.addAll(data);
        }
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_panel, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final PanelItem panelItem = dataList.get(position);
        holder.bind(panelItem);
        // Set again on every bind because holders are reused, so each closure captures the item at
        // the current position. The click handler goes through
        // ClickUtils.setThrottledClickListener rather than setOnClickListener, and a tap does
        // nothing when no listener was given.
        ClickUtils.setThrottledClickListener(holder.itemView, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(panelItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TUrlImageView ivPanelItem;
        public TextView tvPanelItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ivPanelItem = itemView.findViewById(R.id.ivPanelItem);
            tvPanelItem = itemView.findViewById(R.id.tvPanelItem);
        }

        public void bind(PanelItem panelItem) {
            // A null item leaves the holder's views unchanged.
            if (panelItem == null) {
                return;
            }
            ivPanelItem.setImageUrl(panelItem.getIcon());
            tvPanelItem.setText(panelItem.getName());
        }
    }

    /**
     * Receives the tapped item; the dialog's implementation passes it to the panel and then
     * dismisses.
     */
    public interface OnItemClickListener {

        void onItemClick(PanelItem panelItem);
    }

}
