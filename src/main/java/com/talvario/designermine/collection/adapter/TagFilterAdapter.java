/*
 * Binds filter tags to a horizontal list and keeps a single selection, stored in each entry's
 * selected flag. The adapter uses the caller's list directly, so the fragment refills it in place
 * and then calls notifyDataSetChanged. Tapping a tag clears every other flag, marks that tag, and
 * redraws the list. The listener is called only when the tapped tag was not already selected.
 */
package com.talvario.designermine.collection.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.designermine.R;
import com.talvario.designermine.collection.entry.TagFilterEntry;

import java.util.List;

public class TagFilterAdapter extends RecyclerView.Adapter<TagFilterAdapter.TagViewHoder> {

    /**
     * Assigned directly from the constructor, not copied, so changes the caller makes are what
     * getItemCount and binding see.
     */
    private final List<TagFilterEntry> entries;
    private final Context context;
    private OnTagFilterItemClick itemClickListener;

    public TagFilterAdapter(Context context, List<TagFilterEntry> filterEntries) {
        this.entries = filterEntries;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHoder hoder, int position) {
        TagFilterEntry entry = entries.get(position);
        if (entry == null) {
            return;
        }
        hoder.nameView.setText(entry.name);
        // The selected state and the text colour follow the same flag: white for the chosen tag,
        // dark grey for the others.
        hoder.nameView.setSelected(entry.selected);
        if (entry.selected) {
            hoder.nameView.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            hoder.nameView.setTextColor(Color.parseColor("#33353B"));
        }
        hoder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: A is selected and the user taps B. B was false, so isOtherSelect
                // becomes true, A is cleared and B is set, then the list redraws and the listener
                // gets B. Tapping B again gives false, and nothing is redrawn or reported.
                boolean isOtherSelect = false;
                for (int i = 0; i < entries.size(); i++) {
                    // position is the value captured when this row was bound, compared against
                    // each index of the list.
                    if (position == i) {
                        isOtherSelect = !entries.get(i).selected;
                        entries.get(i).selected = true;
                    } else {
                        entries.get(i).selected = false;
                    }
                }

                if (isOtherSelect) {
                    notifyDataSetChanged();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(entry);
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public TagViewHoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_tag_filter, null);
        return new TagViewHoder(inflate);
    }

    public class TagViewHoder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public TagViewHoder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
        }


    }

    public void setItemClickListener(OnTagFilterItemClick itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnTagFilterItemClick {
        void onItemClick(TagFilterEntry entry);
    }

}
