/*
 * Shows a row of pictures from a list of URL strings and marks one as selected, with the selected
 * index kept by a provider outside the adapter. The provider's LiveData pushes each index into
 * updateSelection, which flips the marker only on the old and new visible holders instead of
 * rebinding, while onBindViewHolder reads the same index for holders bound later. Clicks go back
 * out through onPositionClicked, so the adapter never changes the selection itself: the provider
 * decides and then emits. The RecyclerView reference kept between attach and detach is what lets
 * updateSelection reach the visible holders.
 */
package com.talvario.android.contribution.selection.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.android.contribution.databinding.ItemSelectionEditAnhorPictureBinding;

public class SelectionEditAnchorPictureAdapter extends ListAdapter<String, SelectionEditAnchorPictureAdapter.PictureViewHolder> {

    /**
     * Receives clicks and supplies the selection stream that drives the highlight.
     */
    private final IPicSelectPosProvider posProvider;

    /**
     * Index of the highlighted item, or -1 for none; as an int field it starts at 0, so item 0
     * shows as highlighted until the provider's first value arrives.
     */
    private int selectedPosition;

    /**
     * Set only while attached; when null, updateSelection just records the index and the next bind
     * draws it.
     */
    private RecyclerView recyclerView;

    public SelectionEditAnchorPictureAdapter(LifecycleOwner lifecycleOwner, IPicSelectPosProvider posProvider) {
        super(new StringDiffCallback());
        this.posProvider = posProvider;
        // The observer is bound to lifecycleOwner, so it stops when that owner is destroyed, and
        // LiveData delivers the current value, if any, when the owner becomes active.
        posProvider.getSelectedPosition().observe(lifecycleOwner, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // A null value is treated as -1, meaning no picture is highlighted.
                updateSelection(integer == null ? -1 : integer);
            }
        });
    }

    private void updateSelection(int pos) {
        // Repeating the current index does nothing.
        if (pos != selectedPosition) {
            int lastPos = selectedPosition;
            selectedPosition = pos;
            if (recyclerView != null) {
                if (lastPos >= 0) {
                    // findViewHolderForAdapterPosition returns null for an item that is off
                    // screen; that item gets the right state from onBindViewHolder when it is next
                    // bound. For example, moving from 2 to 5 hides the marker on 2 and shows it on
                    // 5.
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(lastPos);
                    if (viewHolder instanceof PictureViewHolder) {
                        ((PictureViewHolder) viewHolder).setHighlighted(false);
                    }
                }
                if (selectedPosition >= 0) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(selectedPosition);
                    if (viewHolder instanceof PictureViewHolder) {
                        ((PictureViewHolder) viewHolder).setHighlighted(true);
                    }
                }

            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PictureViewHolder holder, int position) {
        holder.bind(getItem(position), selectedPosition == position);
    }

    @NonNull
    @Override
    public PictureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSelectionEditAnhorPictureBinding mBinding = ItemSelectionEditAnhorPictureBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        PictureViewHolder pictureViewHolder = new PictureViewHolder(mBinding);
        pictureViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (posProvider != null) {
                    // The position is read at click time, so it matches the item the holder shows
                    // now even after the list has shifted.
                    posProvider.onPositionClicked(pictureViewHolder.getAdapterPosition());
                }
            }
        });
        return pictureViewHolder;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    public interface IPicSelectPosProvider {

        LiveData<Integer> getSelectedPosition();

        void onPositionClicked(int position);

    }

    static class PictureViewHolder extends RecyclerView.ViewHolder {

        ItemSelectionEditAnhorPictureBinding binding;

        public PictureViewHolder(@NonNull ItemSelectionEditAnhorPictureBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(String url, boolean highlighted) {
            binding.picItem.setImageUrl(url);
            setHighlighted(highlighted);
        }

        public void setHighlighted(boolean highlighted) {
            binding.picSelected.setVisibility(highlighted ? View.VISIBLE : View.GONE);
        }

    }

    static class StringDiffCallback extends DiffUtil.ItemCallback<String> {

        @Override
        public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
            // Two entries with equal URL strings count as the same item.
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
            // Always false, so every item kept across a submitList is rebound, which also redraws
            // its highlight.
            return false;
        }

    }

}
