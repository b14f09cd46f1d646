/*
 * Binds one numbered thumbnail cell per recording guide, highlights the selected cell, and shows a
 * captured thumbnail for positions that already have a recorded segment. The guide list sets the
 * item count, while a map keyed by adapter position supplies the thumbnails. Both are held by
 * reference, and each setter triggers a full rebind. Taps on a cell's image go to an
 * AdapterView.OnItemClickListener with the adapter position as both position and id.
 */
package com.taobao.taopai.social.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.social.bean.TemplateSegment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemplateSegmentAdapter extends RecyclerView.Adapter<TemplateSegmentAdapter.SegmentViewHolder> {

    private Context mContext;
    /**
     * Starts empty, so getItemCount returns 0 before setData; a null argument to setData keeps the
     * previous list.
     */
    private List<TaopaiParams.RecordingGuide> mSegments = new ArrayList<>();
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private Map<Integer, TemplateSegment> mSegmentCompleteMap = new HashMap<>();
    /**
     * Defaults to 0, so the first cell is highlighted until setSelectedPosition is called.
     */
    private int mSelectedPosition;

    public TemplateSegmentAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<TaopaiParams.RecordingGuide> segments) {
        if (segments != null) {
            this.mSegments = segments;
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setRecorderSegmentMap(Map<Integer, TemplateSegment> segmentCompleteMap) {
        this.mSegmentCompleteMap = segmentCompleteMap;
        notifyDataSetChanged();
    }

    @Override
    public SegmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SegmentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.taopai_social_segment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SegmentViewHolder holder, int position) {
        // Indices are shown 1-based: position 0 displays 1.
        holder.mIndexView.setText(String.valueOf(position + 1));

        if (position == mSelectedPosition) {
            holder.mImageView.setBackground(mContext.getResources().getDrawable(R.drawable.taopai_social_segment_selected));
            holder.mIndexView.setSelected(true);
        } else {
            holder.mIndexView.setSelected(false);
            holder.mImageView.setBackground(mContext.getResources().getDrawable(R.drawable.taopai_social_segment_unselected));
        }

        // The thumbnail is set or cleared on every bind because holders are recycled; without the
        // null branch, a reused cell would keep another position's image.
        if (mSegmentCompleteMap.containsKey(position)) {
            TemplateSegment segment = mSegmentCompleteMap.get(position);
            holder.mImageView.setImageBitmap(segment.thumbnail);
        } else {
            holder.mImageView.setImageBitmap(null);
        }

    }

    @Override
    public int getItemCount() {
        return mSegments.size();
    }

    public void setSelectedPosition(int position) {
        // Skipping an unchanged position avoids a full rebind of every cell.
        if (mSelectedPosition != position) {
            this.mSelectedPosition = position;
            notifyDataSetChanged();
        }
    }

    public class SegmentViewHolder extends RecyclerView.ViewHolder {

        private TextView mIndexView;
        private ImageView mImageView;

        public SegmentViewHolder(View itemView) {
            super(itemView);
            mIndexView = (TextView) itemView.findViewById(R.id.index);
            mImageView = (ImageView) itemView.findViewById(R.id.segment_image);

            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not captured at bind time, so it stays
                    // correct after items shift; the parent argument is passed as null.
                    int position = getAdapterPosition();
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(null, v, position, position);
                    }
                }
            });
        }
    }
}
