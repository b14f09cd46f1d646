/*
 * Shows a bottom-anchored dialog that lists a builder's text choices in a vertical RecyclerView
 * and reports the tapped row's position to a listener. Builder collects the title, choices,
 * listener and a marker index, and build hands that same Builder to the dialog, which keeps it as
 * state shared with the adapter. onCreate inflates the view binding, sets the optional title and
 * attaches the adapter. onStop clears the builder, after which the adapter binds nothing, counts
 * zero items and ignores taps.
 */
package com.allemex.businessimpl.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allemex.businessimpl.R;
import com.allemex.businessimpl.databinding.HsDialogSelectionBinding;
import com.allemex.businessimpl.databinding.ItemHsSelectionDialogBinding;
import com.talvario.commonview.interf.IDialogKit;

public class HSSelectionDialog extends AppCompatDialog {

    public HsDialogSelectionBinding binding;
    public Builder builder;

    public HSSelectionDialog(Context context, Builder builder) {
        super(context, R.style.HSBottomShowDialogTheme);
        this.builder = builder;
        // The constructor runs this before onCreate, so the window layout is fixed before any
        // content exists.
        setUpWindow();
    }

    /**
     * Stretches the window to full width, wraps its height to the content and pins it to the
     * bottom edge, with zeroed decor padding so content reaches the screen edges; skipped when
     * getWindow returns null.
     */
    public final void setUpWindow() {
        final Window window = getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);

            final WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HsDialogSelectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivSelectionDialogClose.setOnClickListener(v -> dismiss());
        if (builder != null) {
            // A null or empty title leaves the layout's own title text in place.
            if (!TextUtils.isEmpty(builder.title)) {
                binding.tvSelectionDialogTitle.setText(builder.title);
            }
            binding.rvSelectionDialogList.setLayoutManager(new LinearLayoutManager(getContext()));
            // The adapter copies newIconIndex now, and Builder has no setter for it, so it stays
            // -1 unless the public field is assigned directly.
            binding.rvSelectionDialogList.setAdapter(new SelectionAdapter(builder.newIconIndex));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the listener and choices; from here getItemCount returns 0 and taps are
        // ignored.
        builder = null;
    }

    public class SelectionAdapter extends RecyclerView.Adapter<SelectionViewHolder> {

        public int newIconIndex;

        public SelectionAdapter(int newIconIndex) {
            this.newIconIndex = newIconIndex;
        }

        @NonNull
        @Override
        public SelectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemHsSelectionDialogBinding binding = ItemHsSelectionDialogBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            SelectionViewHolder holder = new SelectionViewHolder(binding);
            // The listener is set once per holder, and getAdapterPosition is read at tap time, so
            // a recycled holder reports its current row. With no listener, a tap neither reports
            // nor dismisses.
            binding.tvSelectionDialogItem.setOnClickListener(v -> {
                if (builder != null && builder.onDialogSelectListener != null) {
                    builder.onDialogSelectListener.onSelect(holder.getAdapterPosition());
                    dismiss();
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull SelectionViewHolder holder, int position) {
            if (builder == null) {
                return;
            }
            // The position indexes selections directly; getItemCount keeps it below the array
            // length.
            holder.binding.tvSelectionDialogItem.setText(builder.selections[position]);
            // With newIconIndex 2, only the third row shows ivNew. The else branch is needed
            // because a recycled holder may still show the icon.
            if (position == newIconIndex) {
                holder.binding.ivNew.setVisibility(View.VISIBLE);
            } else {
                holder.binding.ivNew.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // A null builder or null selections both give an empty list.
            return builder == null || builder.selections == null ? 0 : builder.selections.length;
        }
    }

    public static class SelectionViewHolder extends RecyclerView.ViewHolder {

        public ItemHsSelectionDialogBinding binding;

        public SelectionViewHolder(@NonNull ItemHsSelectionDialogBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class Builder {

        public CharSequence title;
        public CharSequence[] selections;
        public IDialogKit.OnDialogSelectListener onDialogSelectListener;
        /**
         * The default -1 matches no position, so no row shows the new icon.
         */
        public int newIconIndex = -1;

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setSelections(CharSequence[] selections) {
            this.selections = selections;
            return this;
        }

        public Builder setOnDialogSelectListener(IDialogKit.OnDialogSelectListener onDialogSelectListener) {
            this.onDialogSelectListener = onDialogSelectListener;
            return this;
        }

        /**
         * Each call creates a new dialog that shares this Builder instance, so the adapter sees
         * later field changes until the dialog stops.
         */
        public HSSelectionDialog build(Context context) {
            return new HSSelectionDialog(context, this);
        }
    }
}
