/*
 * Displays City objects as plain text rows and reports which one was tapped. Each row is an
 * AppCompatTextView built in code and wrapped in a CityViewHolder, whose bind sets the city name.
 * The click handler is added when the holder is created, and it resolves the holder's current
 * position to the City it hands to the listener. Data arrives through ListAdapter's submitList and
 * is diffed with one shared callback.
 */
package com.talvario.android.contribution.floorplan.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.android.contribution.floorplan.model.City;
import com.talvario.utils.DimensionUtil;

public class CitySelectorCityAdapter extends ListAdapter<City, CitySelectorCityAdapter.CityViewHolder> {
    private final OnCitySelectorCityClickListener clickListener;

    public CitySelectorCityAdapter(OnCitySelectorCityClickListener clickListener) {
        // One stateless callback instance is shared by every adapter of this type, because it
        // keeps no per-list data.
        super(CityDiffCallback.getInstance());
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull CityViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @NonNull
    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView iv = new AppCompatTextView(parent.getContext());
        iv.setTextColor(0xFF33353B);
        iv.setTextSize(14);
        iv.setPadding(0, DimensionUtil.dpToPx(18.0F), 0, DimensionUtil.dpToPx(18.0F));
        iv.setGravity(Gravity.CENTER);
        iv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        CityViewHolder holder = new CityViewHolder(iv);
        // The listener is attached once per holder and not on every bind, so it must read the
        // position at click time; by then the holder may show a different city than when it was
        // created.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // A row with no current adapter position reports NO_POSITION, for example just
                // after its item is removed, and getItem(-1) would throw, so such a tap is
                // dropped.
                if (clickListener != null && position != RecyclerView.NO_POSITION) {
                    clickListener.onCityClick(getItem(position));
                }
            }
        });
        return holder;
    }

    static class CityViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        public CityViewHolder(@NonNull TextView textView) {
            super(textView);
            this.textView = textView;
        }

        public void bind(City item) {
            textView.setText(item.getName());
        }
    }

    static class CityDiffCallback extends DiffUtil.ItemCallback<City> {

        private CityDiffCallback() {
        }

        public static CityDiffCallback getInstance() {
            return SingletonHolder.INSTANCE;
        }

        @Override
        public boolean areItemsTheSame(@NonNull City oldItem, @NonNull City newItem) {
            // This is identity and not equals, so an equal but newly built City counts as a
            // removal plus an insertion rather than as the same row.
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(@NonNull City oldItem, @NonNull City newItem) {
            return oldItem.equals(newItem);
        }

        /**
         * The JVM loads this holder class, and so creates INSTANCE, only when getInstance first
         * touches it, and class loading makes that creation thread-safe.
         */
        private static class SingletonHolder {
            static final CityDiffCallback INSTANCE = new CityDiffCallback();
        }
    }

    public interface OnCitySelectorCityClickListener {
        void onCityClick(City city);
    }
}
