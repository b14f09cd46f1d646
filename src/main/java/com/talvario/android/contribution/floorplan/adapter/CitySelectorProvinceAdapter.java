/*
 * Shows Province objects as tappable text rows and remembers one selected row by its adapter
 * position. A tap goes through updateSelection, which flips the selected flag on the old and new
 * rows if they are laid out, and then hands the Province to the listener. onBindViewHolder
 * reapplies the flag on every bind, so rows that scroll back into view are drawn correctly. The
 * RecyclerView needed for the direct flip is held only between attach and detach, and
 * getSelectedProvince reads the stored position back.
 */
package com.talvario.android.contribution.floorplan.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.android.contribution.floorplan.model.Province;
import com.talvario.utils.DimensionUtil;

public class CitySelectorProvinceAdapter extends ListAdapter<Province, CitySelectorProvinceAdapter.ProvinceViewHolder> {
    private final OnCitySelectorProvinceClickListener clickListener;
    /**
     * This holds an index, not an item. Java starts it at 0, so the first row shows as selected
     * before any tap. It is not moved when submitList replaces the list, so it then names whatever
     * item sits at that index.
     */
    private int selectedPosition;
    private RecyclerView recyclerView;

    public CitySelectorProvinceAdapter(OnCitySelectorProvinceClickListener clickListener) {
        super(ProvinceDiffCallback.getInstance());
        this.clickListener = clickListener;
    }

    /**
     * Flips the selected flag on the views directly instead of notifying item changes, so no
     * rebind happens. findViewHolderForAdapterPosition returns null for rows that are not laid
     * out, and those rows get their state in onBindViewHolder. Example: with 0 stored, a tap on
     * row 3 clears row 0, marks row 3 and stores 3.
     */
    private void updateSelection(int position) {
        if (recyclerView != null) {
            RecyclerView.ViewHolder previous = recyclerView.findViewHolderForAdapterPosition(selectedPosition);
            if (previous != null) {
                previous.itemView.setSelected(false);
            }
            RecyclerView.ViewHolder current = recyclerView.findViewHolderForAdapterPosition(position);
            if (current != null) {
                current.itemView.setSelected(true);
            }
        }

        // The position is stored even when no RecyclerView is attached, so later binds still
        // reflect the tap.
        selectedPosition = position;
    }

    @Nullable
    public Province getSelectedProvince() {
        // The range check returns null for an empty list, where even 0 is out of range, and for a
        // list shorter than the stored index.
        if (selectedPosition >= 0 && selectedPosition < getItemCount()) {
            return getItem(selectedPosition);
        }
        return null;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public void onBindViewHolder(@NonNull ProvinceViewHolder holder, int position) {
        holder.bind(getItem(position));
        // This must run on every bind because a recycled view keeps the selected flag from the row
        // it showed before.
        holder.itemView.setSelected(selectedPosition == position);
    }

    @NonNull
    @Override
    public ProvinceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView iv = new AppCompatTextView(parent.getContext());
        iv.setTextColor(0xFF33353B);
        iv.setTextSize(14);

        // The first matching state set wins. The empty set matches every state, so it must come
        // after the selected entry or the white background would never show.
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(Color.WHITE));
        background.addState(new int[]{}, new ColorDrawable(0xFFF6F8FC));
        iv.setBackground(background);

        iv.setPadding(0, DimensionUtil.dpToPx(18.0F), 0, DimensionUtil.dpToPx(18.0F));
        iv.setGravity(Gravity.CENTER);
        iv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ProvinceViewHolder holder = new ProvinceViewHolder(iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // A tap on a row that has no adapter position, such as one being removed, is
                // ignored before it can change the selection or call getItem(-1).
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The selection is stored before the listener runs, so a listener that calls
                // getSelectedProvince gets the tapped province.
                updateSelection(position);
                if (clickListener != null) {
                    clickListener.onProvinceClick(getItem(position));
                }
            }
        });
        return holder;
    }

    static class ProvinceViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        public ProvinceViewHolder(@NonNull TextView textView) {
            super(textView);
            this.textView = textView;
        }

        public void bind(Province item) {
            textView.setText(item.getName());
        }
    }

    static class ProvinceDiffCallback extends DiffUtil.ItemCallback<Province> {

        private ProvinceDiffCallback() {
        }

        public static ProvinceDiffCallback getInstance() {
            return SingletonHolder.INSTANCE;
        }

        @Override
        public boolean areItemsTheSame(@NonNull Province oldItem, @NonNull Province newItem) {
            // Items match only when they are the same object; an equal but newly built Province is
            // diffed as removed and inserted.
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(@NonNull Province oldItem, @NonNull Province newItem) {
            return oldItem.equals(newItem);
        }

        private static class SingletonHolder {
            static final ProvinceDiffCallback INSTANCE = new ProvinceDiffCallback();
        }
    }

    public interface OnCitySelectorProvinceClickListener {
        void onProvinceClick(Province province);
    }
}
