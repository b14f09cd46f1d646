/*
 * Lists location choices for selection, with a fixed header row at position 0, one row per
 * LocationInfo after it, and a footer row once the end flag is set. Row positions map to data by
 * subtracting one, and a tap reports the matching LocationInfo to the listener, or null for the
 * header. The selected location is marked by comparing ids during binding.
 */
package com.taobao.taopai.business.unipublish;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.request.location.LocationInfo;

import java.util.ArrayList;
import java.util.List;

public class LocationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter owns this list; updateData and addData copy the given elements into it.
     */
    private List<LocationInfo> data = new ArrayList<>();

    /**
     * When true, one footer row is appended after the last location.
     */
    private boolean end;

    private ItemSelectedListener listener;

    /**
     * setSelectItem does not notify, so the checkmark only changes on the next rebind.
     */
    private LocationInfo mSelectLocationInfo;

    public LocationListAdapter(ItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setEnd(boolean end) {
        this.end = end;
        notifyDataSetChanged();
    }

    public void updateData(List<LocationInfo> data){
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<LocationInfo> data){
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void setSelectItem(LocationInfo locationInfo) {
        this.mSelectLocationInfo = locationInfo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // View type 0 is the header, 2 is the footer, and any other value gets a location row.
        return viewType == 0 ?
                new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tp_location_item_no_option, parent, false)):
                viewType == 2 ?
                        new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tp_location_item_footer, parent, false)):
                        new TopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tp_location_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int type = getItemViewType(position);
        if(type == 1) {
            TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
            // Position 1 holds data[0] because the header occupies position 0.
            LocationInfo info = data.get(position-1);
            topicViewHolder.tvTitle.setText(info.name);
            if(TextUtils.isEmpty(info.address)) {
                topicViewHolder.tvDesc.setVisibility(View.GONE);
            } else {
                topicViewHolder.tvDesc.setVisibility(View.VISIBLE);
                topicViewHolder.tvDesc.setText(info.address);
            }

            // INVISIBLE rather than GONE keeps the checkmark's space in the row, and ids are
            // compared with equals, so the selection's id must not be null.
            if (mSelectLocationInfo != null && mSelectLocationInfo.id.equals(info.id)) {
                topicViewHolder.tvChecked.setVisibility(View.VISIBLE);
            } else {
                topicViewHolder.tvChecked.setVisibility(View.INVISIBLE);
            }
        }

        // Only the header and location rows are clickable. The listener captures the position at
        // bind time, so row 0 reports null and row p reports data[p - 1].
        if (type == 1 || type == 0) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        if (position == 0) {
                            listener.itemSelected(null);
                        } else {
                            listener.itemSelected(data.get(position - 1));
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is tested first, so the header is never turned into the footer.
        if(position == 0) {
            return 0;
        } else if(position == getItemCount()-1 && end) {
            return 2;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        // Example: 3 locations with end set give 3 + 1 + 1 = 5 rows: header at 0, locations at 1
        // to 3, footer at 4. An empty list gives 0 rows even with end set, so the header is hidden
        // too.
        int count = data == null || data.size() == 0 ? 0: data.size() + 1;
        if(count != 0 && end) count++;
        return count;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View root) {
            super(root);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View root) {
            super(root);
        }
    }
    public static class TopicViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvDesc;
        public View tvChecked;
        public TopicViewHolder(View root) {
            super(root);
            tvTitle = root.findViewById(R.id.tv_topic_title);
            tvDesc = root.findViewById(R.id.tv_topic_desc);
            tvChecked = root.findViewById(R.id.tv_checked);
        }
    }

    /**
     * Receives null when the header row is tapped.
     */
    public interface ItemSelectedListener {
        void itemSelected(LocationInfo locationInfo);
    }
}
