/*
 * Shows face-beauty templates in a RecyclerView as rounded thumbnails with titles, and marks the
 * template whose choose count is one as selected. The RecyclerView calls onCreateViewHolder to
 * inflate an item layout, whose holder caches its child views, then calls onBindViewHolder to fill
 * those views from the list entry at each position. Taps on a thumbnail report the bound index to
 * the callback set through setFilterInterface.
 */
package com.taobao.taopai.business.beautyfilter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.phenix.compat.effects.RoundedCornersBitmapProcessor;
import com.taobao.phenix.request.SchemeInfo;
import com.taobao.taopai.business.util.ScreenUtils;
import com.taobao.uikit.extend.feature.features.PhenixOptions;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.List;

public class FaceBeautyAdapter extends RecyclerView.Adapter<FaceBeautyAdapter.FilterViewHolder> {

    /**
     * Kept as given, not copied, so edits to this list reach the screen only after the adapter is
     * notified.
     */
    private List<FaceTemplateManager.TPFaceInfo> mFaceInfoLists;
    private Context mContext;

    public FaceBeautyAdapter(Context context,List<FaceTemplateManager.TPFaceInfo> faceInfoLists) {
        mFaceInfoLists = faceInfoLists;
        mContext = context;
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.taopai_item_recorder_face_type, parent, false);
        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, final int position) {
        final FaceTemplateManager.TPFaceInfo filterInfo = mFaceInfoLists.get(position);
        if(filterInfo != null){
            // Corner radius is 3 dp converted to pixels for the current screen density.
            PhenixOptions options = new PhenixOptions().bitmapProcessors(
                    new RoundedCornersBitmapProcessor(ScreenUtils.dpToPx(mContext,3.0f), 0));
            // The thumbnail is a drawable resource id wrapped as a resource scheme URL, so the
            // URL-based image view can load it.
            holder.mCoverImageView.setImageUrl(SchemeInfo.wrapRes(filterInfo.drawableId), options);
            holder.mTitleTextView.setText(filterInfo.name);
            // Only a count of exactly 1 shows as selected; 0, 2 or any other value takes the
            // unselected branch. The cover is made INVISIBLE so it keeps its space, while the
            // check icon is GONE.
            if(filterInfo.chooseCount == 1){
                holder.mCoverView.setVisibility(View.VISIBLE);
                holder.selectView.setVisibility(View.VISIBLE);
                holder.mTitleTextView.setEnabled(true);
            }else{
                holder.mCoverView.setVisibility(View.INVISIBLE);
                holder.selectView.setVisibility(View.GONE);
                holder.mTitleTextView.setEnabled(false);
            }
            holder.mCoverImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this row was bound, not the holder's
                    // current adapter position.
                    mFilterInterface.onItemChoosed(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mFaceInfoLists.size();
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        private TUrlImageView mCoverImageView;
        private TextView mTitleTextView;
        private View mCoverView;
        private ImageView selectView;
        public FilterViewHolder(View itemView) {
            super(itemView);
            mCoverImageView = (TUrlImageView)itemView.findViewById(R.id.filter_imageview);
            mTitleTextView = (TextView)itemView.findViewById(R.id.filter_textview);
            mCoverView = itemView.findViewById(R.id.filter_choose_coverview);
            selectView = (ImageView)itemView.findViewById(R.id.filter_choose_imageview);
        }
    }

    /**
     * Set from outside through setFilterInterface; thumbnail clicks call it directly.
     */
    FilterInterface mFilterInterface;

    public void setFilterInterface(FilterInterface callBack){
        mFilterInterface = callBack;
    }

    public interface FilterInterface{
        void onItemChoosed(int index);
    }
}
