/*
 * Lists sticker group names with exactly one selected index and hides the divider after the last
 * row. A tap on a row goes through setSelectedIndex, the same path as a selection made in code.
 * That method rebinds every row so the selected state moves, then passes the new index to
 * OnGroupSelectedListener. Index 0 is selected at the start, and no callback is sent for that
 * initial state.
 */
package com.taobao.android.pissarro.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.android.pissarro.R;
import com.taobao.android.pissarro.album.entities.PasterGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 贴纸选择适配器
 */

public class StickerGroupAdapter extends RecyclerView.Adapter<StickerGroupAdapter.StickerGroupViewHolder> {

    private LayoutInflater inflater;
    private List<PasterGroup> groups = new ArrayList<>();
    private OnGroupSelectedListener groupListener;
    /**
     * Not reset by setGroups, so it can point past the end of a shorter new list; then no row is
     * marked selected.
     */
    private int selectedIndex = 0;

    public StickerGroupAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public void onBindViewHolder(StickerGroupViewHolder viewHolder, int i) {
        final PasterGroup group = groups.get(i);
        viewHolder.nameView.setText(group.getName());
        // Set on every bind so that a recycled view does not keep a selection from its previous
        // row.
        viewHolder.nameView.setSelected(i == selectedIndex);

        // Both branches set visibility because holders are recycled. With 3 groups only row 2
        // hides its divider; after setGroups the full rebind shows the divider again on the old
        // last row.
        if (i == groups.size() - 1) {
            // 最后一条隐藏分割线
            viewHolder.dividerView.setVisibility(View.GONE);
        } else {
            viewHolder.dividerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public StickerGroupViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = inflater.inflate(R.layout.pissarro_bottom_sticker_group_item, viewGroup, false);
        return new StickerGroupViewHolder(itemView);
    }

    public void setGroups(List<PasterGroup> groups) {
        // Kept by reference; a null list would make getItemCount throw.
        this.groups = groups;
        notifyDataSetChanged();
    }

    public void setOnGroupSelectedListener(OnGroupSelectedListener listener) {
        this.groupListener = listener;
    }


    public void setSelectedIndex(int i) {
        // Selecting the current index again does nothing: no rebind and no callback. With index 2
        // selected, tapping row 4 sets 4, rebinds all rows, then calls the listener with 4.
        if (selectedIndex != i) {
            selectedIndex = i;
            notifyDataSetChanged();
            if (null != groupListener) {
                groupListener.onGroupSelected(i);
            }
        }
    }


    public class StickerGroupViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private View dividerView;
        private LinearLayout itemLayout;

        public StickerGroupViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.group_image);
            dividerView = view.findViewById(R.id.divider);
            itemLayout = view.findViewById(R.id.group_item);

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // May be NO_POSITION (-1) while the item is being removed; such taps are
                    // ignored.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        // Goes through the outer adapter so the index change, the refresh and the
                        // callback happen in that order.
                        getStickerGroupAdapter().setSelectedIndex(position);
                    }
                }
            });
        }

        /**
         * Returns the enclosing adapter instance that this holder belongs to.
         */
        final StickerGroupAdapter getStickerGroupAdapter() {
            return StickerGroupAdapter.this;
        }
    }

    /**
     * Receives the newly selected adapter position.
     */
    public interface OnGroupSelectedListener {
        void onGroupSelected(int i);
    }
}
