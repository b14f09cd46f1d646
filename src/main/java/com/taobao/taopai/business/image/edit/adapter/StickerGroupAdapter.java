/*
 * Shows sticker group names as a row with exactly one group highlighted. A tap calls setSelected,
 * which stores the new position, rebinds every row and then tells the listener which group index
 * was picked. Dividers separate the items, and none is shown after the last one.
 */
package com.taobao.taopai.business.image.edit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.android.pissarro.album.entities.PasterGroup;

import java.util.ArrayList;
import java.util.List;

public class StickerGroupAdapter extends RecyclerView.Adapter<StickerGroupAdapter.StickerGroupViewHolder> {
    private List<PasterGroup> mStickerGroups = new ArrayList<>();
    private LayoutInflater mInflater;
    private OnGroupSelectedListener mOnGroupSelectedListener;
    /**
     * Starts at 0, so the first group is highlighted without any callback. A later call to
     * setSelected(0) changes nothing and notifies no one.
     */
    private int mSelectedPosition = 0;

    public StickerGroupAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps mSelectedPosition as it is. If the new list is shorter than that index, no row is
     * highlighted. A null list makes getItemCount throw.
     */
    public void replace(List<PasterGroup> groups) {
        mStickerGroups = groups;
        notifyDataSetChanged();
    }

    public void setOnGroupSelectedListener(OnGroupSelectedListener onGroupSelectedListener) {
        mOnGroupSelectedListener = onGroupSelectedListener;
    }

    /**
     * For example, with 0 selected, tapping row 2 stores 2, rebinds every row and calls
     * onGroupSelected(2). Tapping row 2 again does nothing.
     */
    public void setSelected(int selected) {
        if (mSelectedPosition != selected) {
            mSelectedPosition = selected;
            notifyDataSetChanged();
            if (mOnGroupSelectedListener != null) {
                mOnGroupSelectedListener.onGroupSelected(selected);
            }
        }
    }

    @Override
    public StickerGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.taopai_bottom_sticker_group_item, parent, false);
        return new StickerGroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StickerGroupViewHolder holder, int position) {
        PasterGroup group = mStickerGroups.get(position);
        holder.mTextView.setText(group.getName());
        // Sets the view's selected state, which the TextView's state-based styling can use to
        // highlight the chosen group.
        holder.mTextView.setSelected(position == mSelectedPosition);
        // For example, with four groups only index 3 hides its divider, so no line is drawn after
        // the last name.
        holder.mDivider.setVisibility(position == mStickerGroups.size() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mStickerGroups.size();
    }

    public interface OnGroupSelectedListener {
        void onGroupSelected(int groupIndex);
    }

    public class StickerGroupViewHolder extends RecyclerView.ViewHolder {
        private TextView mTextView;
        private View mDivider;
        /**
         * The whole item layout, not only the text, takes the tap.
         */
        private LinearLayout mStickerGroupLayout;

        public StickerGroupViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.group_image);
            mDivider = itemView.findViewById(R.id.divider);
            mStickerGroupLayout = (LinearLayout) itemView.findViewById(R.id.group_item);
            mStickerGroupLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // During a layout change the position is NO_POSITION (-1); such taps are
                    // ignored.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        setSelected(getAdapterPosition());
                    }
                }
            });
        }
    }
}
