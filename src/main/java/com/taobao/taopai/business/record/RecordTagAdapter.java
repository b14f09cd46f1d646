/*
 * Shows the model's tag list with one RecyclerView row per tag. Selection lives in the model's
 * active tag index rather than in the adapter, so at most one row is activated. Binding reads that
 * index to set each row's activated state. A click writes the new index and rebinds only the old
 * and new rows.
 */
package com.taobao.taopai.business.record;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.request.recordtag.TagInfo;

import java.util.List;

public class RecordTagAdapter extends RecyclerView.Adapter<RecordTagAdapter.TagViewHolder> {

    private final RecorderModel model;

    public RecordTagAdapter(RecorderModel arguments) {
        this.model = arguments;
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.taopai_item_record_tag, parent, false);
        return new TagViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        List<TagInfo> tagList = this.model.getTagList();
        TagInfo item = tagList.get(position);
        // A row is highlighted only when its position equals the model's active index.
        boolean selected = this.model.getActiveTagIndex() == position;
        holder.onBind(item, selected);
    }

    /**
     * Does nothing when the index is unchanged; a negative old index means nothing was selected,
     * so only the new row refreshes. E.g. moving from 2 to 5 rebinds rows 2 and 5.
     */
    void setSelectedIndex(int index) {
        int ix = this.model.getActiveTagIndex();
        if (ix != index) {
            this.model.setActiveTagIndex(index);
            // update ui
            if (ix >= 0) {
                notifyItemChanged(ix);
            }
            notifyItemChanged(index);
        }
    }

    @Override
    public int getItemCount() {
        List<TagInfo> tagList = this.model.getTagList();
        // A null list counts as empty.
        return tagList != null ? tagList.size() : 0;
    }

    class TagViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView tvTag;

        public TagViewHolder(View itemView) {
            super(itemView);

            this.tvTag = (TextView) itemView.findViewById(R.id.tv_tag);
            this.tvTag.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Activates the tapped row at once, before the rebind from setSelectedIndex confirms
            // it.
            this.tvTag.setActivated(true);
            int position = getAdapterPosition();
            setSelectedIndex(position);
        }

        public void onBind(TagInfo item, boolean selected) {
            this.tvTag.setText(item.desc);
            this.tvTag.setActivated(selected);
        }
    }
}
