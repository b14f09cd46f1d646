/*
 * Shows a list of TagModel entries as tag chips and turns the last entry into an "add tag" chip
 * when its displayName is empty. getItemViewType picks the chip kind, and onBindViewHolder uses it
 * to set the background, text, icons and click handler. Every chip is inflated from the same
 * layout; only the binding differs. Add and delete clicks both go to the one listener passed to
 * setOnItemClickListener.
 */
package com.taobao.android.publisher.publish;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.android.publisher.common.widget.CheckableView;
import com.taobao.android.publisher.base.data.TagModel;
import com.taobao.android.publisher.service.dynamicstring.DynamicString;
import com.taobao.android.publisher.util.DeviceUtils;
import com.taobao.ihomed.R;

import java.util.List;

public class PostTagAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * View type values returned by getItemViewType: 0 for an ordinary tag, 1 for the trailing add
     * chip.
     */
    public static final int POST_TAG_DIAPLAY = 0;
    public static final int POST_TAG_ADD = 1;

    /**
     * Gets both add and delete clicks; it stays null until setOnItemClickListener is called.
     */
    private onItemClickListener onItemClickListener;
    /**
     * The caller's list itself, not a copy, so item count and binding always read its current
     * contents.
     */
    private List<TagModel> tagModelList;

    public void setOnItemClickListener(PostTagAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public PostTagAdapter(Context context, List<TagModel> tagModels) {
        this.context = context;
        this.tagModelList = tagModels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because both kinds share one layout; passing false lets the
        // RecyclerView attach the view itself while the parent's layout params are still used.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_tag_item,
                parent,false);
        return new TagViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        if (holder instanceof TagViewHolder) {
            // The first chip gets a 26dp left margin and every other chip 6dp. Both branches set
            // it because holders are recycled, so a holder that once showed position 0 would
            // otherwise keep the wide margin.
            if (position == 0) {
                // The cast requires the container's parent in the item layout to be a
                // LinearLayout.
                LinearLayout.LayoutParams params_container = (LinearLayout.LayoutParams) ((TagViewHolder) holder).container.getLayoutParams();
                params_container.leftMargin = DeviceUtils.dp2px(context, 26f);
                ((TagViewHolder) holder).container.setLayoutParams(params_container);
            } else {
                LinearLayout.LayoutParams params_container = (LinearLayout.LayoutParams) ((TagViewHolder) holder).container.getLayoutParams();
                params_container.leftMargin = DeviceUtils.dp2px(context, 6f);
                ((TagViewHolder) holder).container.setLayoutParams(params_container);
            }

            // Read for both kinds of chip, and final so the delete listener below captures the
            // model bound at this position.
            final TagModel tagModel = tagModelList.get(position);

            // Only the trailing empty-named entry reaches this branch, so its own title is
            // replaced by the "post_addtag" string.
            if (getItemViewType(position) == POST_TAG_ADD) {

                ((TagViewHolder) holder).container.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.tag_item_add_bg));
                ((TagViewHolder) holder).titleTv.setText(DynamicString.getString("post_addtag"));
                ((TagViewHolder) holder).delIcon.setVisibility(View.GONE);
                ((TagViewHolder) holder).addIcon.setVisibility(View.VISIBLE);

                ((TagViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The add click is dropped when no listener has been set.
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemAddClick();
                        }
                    }
                });
            } else {
                ((TagViewHolder) holder).titleTv.setText(tagModel.displayName);
                ((TagViewHolder) holder).delIcon.setVisibility(View.VISIBLE);

                ((TagViewHolder) holder).container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the model captured at bind time, not one looked up again when
                        // clicked.
                        onItemClickListener.onItemDelClick(tagModel);
                    }
                });

                // Hot tags get their own background and text colour. Both branches set both values
                // so a recycled holder never keeps the previous tag's styling.
                if (tagModel.hot) {
                    ((TagViewHolder) holder).container.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.tag_item_hot_bg));
                    ((TagViewHolder) holder).titleTv.setTextColor(context.getResources().getColor(R.color.tag_hot_text_color));
                } else {
                    ((TagViewHolder) holder).container.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.tag_item_bg));
                    ((TagViewHolder) holder).titleTv.setTextColor(context.getResources().getColor(R.color.black));
                }

            }

        }
    }

    @Override
    public int getItemCount() {
        // The count includes the add placeholder entry when the list has one.
        return tagModelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the add chip, and only when its displayName is null or
        // empty. For a 3-item list whose last name is "", position 2 gives POST_TAG_ADD. An empty
        // name at position 0 in the same list still gives POST_TAG_DIAPLAY.
        if (position == tagModelList.size() - 1 && TextUtils.isEmpty(tagModelList.get(position).displayName)) {
            return POST_TAG_ADD;
        }
        return POST_TAG_DIAPLAY;
    }


    private class TagViewHolder extends RecyclerView.ViewHolder {

        CheckableView container;
        TextView titleTv;
        ImageView addIcon;
        ImageView delIcon;
        /**
         * Holds the same root view that was passed to the superclass constructor.
         */
        View itemView;

        public TagViewHolder(View itemView1) {
            super(itemView1);
            itemView = itemView1;
            // The tag_container view must be a CheckableView in layout_tag_item, or this cast
            // throws.
            container = (CheckableView) itemView1.findViewById(R.id.tag_container);
            titleTv = (TextView) itemView1.findViewById(R.id.tag_tv);
            addIcon = (ImageView) itemView1.findViewById(R.id.tag_add_icon);
            delIcon = (ImageView) itemView1.findViewById(R.id.tag_del_icon);
        }
    }


    /**
     * Callback for the two chip actions: tapping the add chip, and tapping an existing tag's
     * container.
     */
    interface onItemClickListener {
        void onItemAddClick();

        void onItemDelClick(TagModel model);
    }

}
