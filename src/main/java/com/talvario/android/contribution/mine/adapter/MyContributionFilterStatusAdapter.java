/*
 * Lists eight fixed contribution status filters as oval chips and keeps at most one selected.
 * selectedPosition is the single record of the selection: onBindViewHolder derives each row's
 * state from it, while selectPosition, reached on tap or through selectByValue, restyles only the
 * holders currently on screen instead of notifying data changes. The adapter keeps its
 * RecyclerView from attach to detach because that holder lookup needs it. getSelectedValue turns
 * the selection back into the entry's status string, with null for the first entry.
 */
package com.talvario.android.contribution.mine.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.android.contribution.databinding.ItemMyContributionFilterStatusBinding;

import java.util.ArrayList;
import java.util.List;

public class MyContributionFilterStatusAdapter extends RecyclerView.Adapter<MyContributionFilterStatusAdapter.FilterStatusViewHolder> {
    /**
     * Non-null only while the adapter is attached; selectPosition does nothing while it is null.
     */
    private RecyclerView recyclerView;
    private final List<StatusItem> statusItems = new ArrayList<>();
    /**
     * Starts at 0, the first entry, whose value is null, so a fresh adapter returns null from
     * getSelectedValue.
     */
    private int selectedPosition;

    public MyContributionFilterStatusAdapter() {
        super();
        // The first entry carries a null value, and selectByValue(null) still finds it because
        // TextUtils.equals treats two nulls as equal.
        statusItems.add(new StatusItem("全部", defaultStatusValue));
        statusItems.add(new StatusItem("草稿", "0"));
        statusItems.add(new StatusItem("预审中", "21"));
        statusItems.add(new StatusItem("预审通过", "31"));
        statusItems.add(new StatusItem("预审未通过", "41"));
        statusItems.add(new StatusItem("审核中", "2"));
        statusItems.add(new StatusItem("审核未通过", "4"));
        statusItems.add(new StatusItem("已发布", "3"));
    }

    @NonNull
    @Override
    public FilterStatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final FilterStatusViewHolder viewHolder = new FilterStatusViewHolder(
                ItemMyContributionFilterStatusBinding
                        .inflate(LayoutInflater.from(parent.getContext()), parent, false));
        viewHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured when the holder is
                // created, because the same holder is rebound to other rows as the list scrolls.
                selectPosition(viewHolder.getAdapterPosition());
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull FilterStatusViewHolder holder, int position) {
        // Selection is recomputed on every bind, so a row that was off screen while selectPosition
        // ran shows the right state when it comes back.
        holder.bind(statusItems.get(position).getName(), position == selectedPosition);
    }

    @Override
    public int getItemCount() {
        return statusItems.size();
    }

    public String getSelectedValue() {
        if (selectedPosition >= 0 && selectedPosition < statusItems.size()) {
            return statusItems.get(selectedPosition).getValue();
        }
        return null;
    }

    /**
     * 输入索引，选中状态
     */
    public void selectPosition(int position) {
        // Reselecting the current position is a no-op, and so is any call while detached; in that
        // case selectedPosition is not changed either.
        if (position != selectedPosition && recyclerView != null) {
            int lastSelectedPosition = selectedPosition;
            selectedPosition = position;
            // Example: moving from 0 to 3 clears holder 0 and marks holder 3. A holder that is not
            // laid out comes back null, fails the instanceof check and is skipped, and
            // onBindViewHolder sets its state later.
            RecyclerView.ViewHolder lastSelectedHolder = recyclerView.findViewHolderForAdapterPosition(lastSelectedPosition);
            if (lastSelectedHolder instanceof FilterStatusViewHolder) {
                ((FilterStatusViewHolder) lastSelectedHolder).updateSelected(false);
            }
            RecyclerView.ViewHolder selectedHolder = recyclerView.findViewHolderForAdapterPosition(selectedPosition);
            if (selectedHolder instanceof FilterStatusViewHolder) {
                ((FilterStatusViewHolder) selectedHolder).updateSelected(true);
            }
        }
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

    /**
     * 输入值，选中状态
     */
    public void selectByValue(String value) {
        // Stops at the first match; a value that no entry has leaves the selection as it was.
        for (int i = 0; i < statusItems.size(); i++) {
            if (TextUtils.equals(statusItems.get(i).getValue(), value)) {
                selectPosition(i);
                break;
            }
        }
    }


    static class FilterStatusViewHolder extends RecyclerView.ViewHolder {
        ItemMyContributionFilterStatusBinding binding;

        public FilterStatusViewHolder(@NonNull ItemMyContributionFilterStatusBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
            applyStateStyles();
        }

        /**
         * Both the background and the text color are state lists keyed on the selected state, so
         * updateSelected only has to call setSelected to restyle the chip.
         */
        private void applyStateStyles() {
            GradientDrawable gradientDrawableNormal = new GradientDrawable();
            gradientDrawableNormal.setShape(GradientDrawable.OVAL);
            gradientDrawableNormal.setColor(0xFFF6F8FC);

            GradientDrawable gradientDrawableSelected = new GradientDrawable();
            gradientDrawableSelected.setShape(GradientDrawable.OVAL);
            gradientDrawableSelected.setColor(0xFF33353B);

            StateListDrawable stateListBackground = new StateListDrawable();
            stateListBackground.addState(new int[]{
                    android.R.attr.state_selected
            }, gradientDrawableSelected);
            // The empty state set matches any state, so it must come after the selected entry or
            // it would always win; the color list below is ordered the same way.
            stateListBackground.addState(new int[]{}, gradientDrawableNormal);

            ColorStateList colorStateList = new ColorStateList(new int[][]{
                    new int[]{android.R.attr.state_selected},
                    new int[]{}
            }, new int[]{
                    0xFFFFFFFF,
                    0xFF33353B
            });

            binding.statusItemText.setBackground(stateListBackground);
            binding.statusItemText.setTextColor(colorStateList);
        }

        public void bind(String statusName, boolean isSelected) {
            binding.statusItemText.setText(statusName);
            updateSelected(isSelected);
        }

        public void updateSelected(boolean isSelected) {
            binding.statusItemText.setSelected(isSelected);
        }
    }

    private static class StatusItem {
        private final String value;
        private final String name;

        public StatusItem(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }

    private static final String defaultStatusValue = null;
}
