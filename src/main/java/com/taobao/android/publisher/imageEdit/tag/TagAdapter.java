/*
 * Shows a vertical list of tag names in a RecyclerView and forwards a row tap to one listener,
 * along with the row position and its TagModel. The list is held by reference, not copied, so the
 * owner changes its contents and calls notifyDataSetChanged to refresh. Taps are ignored while no
 * listener is set.
 */
package com.taobao.android.publisher.imageEdit.tag;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taobao.android.publisher.base.data.TagModel;
import com.taobao.ihomed.R;

import java.util.List;

public class TagAdapter extends RecyclerView.Adapter {

    /**
     * Callback for a row tap; the owner decides what selecting a tag means.
     */
    interface onItemClickListener {
        void onItemClick(int pos,TagModel tagModel);
    }

    private Context           context;
    private List<TagModel> tagModelList;
    private onItemClickListener onItemClickListener;

    public TagAdapter(Context context, List<TagModel> tagModelList) {
        this.context = context;
        this.tagModelList = tagModelList;
    }

    public void setOnItemClickListener(TagAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_tag_recycleview_item, parent, false);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TagViewHolder) {
            // The model and position are captured on each bind, and the click listener is replaced
            // on every rebind, so a recycled row reports its current item.
            final TagModel tagModel = tagModelList.get(position);
            ((TagViewHolder) holder).titleTv.setText(tagModel.displayName);
            ((TagViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, tagModel);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Size of the shared list at call time, so clearing it in the owner empties the view after
        // a refresh.
        return tagModelList.size();
    }

    /**
     * Caches the title text view so that binding does not search the row layout again.
     */
    private class TagViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        TextView titleTv;

        public TagViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.titleTv = itemView.findViewById(R.id.tag_item_textview);
        }
    }
}
