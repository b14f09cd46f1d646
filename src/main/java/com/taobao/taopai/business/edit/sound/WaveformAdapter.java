/*
 * Lays out a horizontal strip of waveform items, where each item stands for itemValue units out of
 * totalValue, and maps a scroll position back to a value. The item count and item widths come from
 * these two numbers plus one item width measured on first inflation. getStartValue inverts that
 * mapping using the first visible item.
 */
package com.taobao.taopai.business.edit.sound;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.ihomed.R;

public class WaveformAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int totalValue;
    /**
     * Units per item; this value is a divisor, and setItemValue keeps it positive.
     */
    private int itemValue = 1000;
    private int itemViewWidth = 0;

    public WaveformAdapter() {
        // Ids equal positions, so they stay stable across notifyDataSetChanged.
        setHasStableIds(true);
    }

    public void setItemValue(int itemValue) {
        if (0 >= itemValue) {
            throw new IllegalArgumentException();
        } else {
            this.itemValue = itemValue;
            notifyDataSetChanged();
        }
    }

    public void setTotal(int value) {
        totalValue = value;
        notifyDataSetChanged();
    }

    /**
     * get start value of recycler view
     *
     * @param parent the RecyclerView
     * @param lm RecyclerView layout manager
     * @return visible start call value
     * @see #setItemValue(int)
     */
    public int getStartValue(RecyclerView parent, LinearLayoutManager lm) {
        int position = lm.findFirstVisibleItemPosition();
        if (RecyclerView.NO_POSITION == position) {
            return 0;
        } else {
            View view = lm.findViewByPosition(position);
            // Adds the scrolled fraction of the first item. With itemValue 1000, a width of 60 and
            // view.left 30 px left of the padding, localValue is 500, so position 2 gives 2500.
            // This needs itemViewWidth, which is measured once a view has been created.
            int localValue = itemValue * (parent.getPaddingLeft() - view.getLeft()) / itemViewWidth;
            return itemValue * position + localValue;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.taopai_item_waveform, parent, false);
        // Measured once, unconstrained, from the first inflated view; later items reuse this
        // width.
        if (0 == itemViewWidth) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            itemView.measure(spec, spec);
            itemViewWidth = itemView.getMeasuredWidth();
        }

        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(itemView) {
        };
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();

        int remaining = totalValue - itemValue * position;
        // The last item shrinks to its share: a total of 2500 with itemValue 1000 leaves 500 at
        // position 2, so its width is half of itemViewWidth.
        if (remaining < itemValue) {
            lp.width = itemViewWidth * remaining / itemValue;
        } else {
            lp.width = itemViewWidth;
        }
    }

    @Override
    public int getItemCount() {
        // Ceiling division: 2500/1000 gives 3 items, and a total of 0 gives none.
        return (totalValue + itemValue - 1) / itemValue;
    }

}
