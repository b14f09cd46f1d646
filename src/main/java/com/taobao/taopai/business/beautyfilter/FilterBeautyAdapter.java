/*
 * Adapter for a RecyclerView of filter thumbnails with names, showing one filter as chosen through
 * the choosed flag on its FilterRes1 together with preSelectedIndex. Tapping an item with status 1
 * moves the selection and tells the FilterInterface. Tapping one with status 0 asks FilterManager
 * to fetch its zip. updateFilterItemStatus is then given that zip URL, marks the item ready,
 * records it, and selects it if it was the last tapped item. Each bind also reports an exposure to
 * the edit or record tracker, depending on mType.
 */
package com.taobao.taopai.business.beautyfilter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.phenix.compat.effects.RoundedCornersBitmapProcessor;
import com.taobao.phenix.request.SchemeInfo;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.ut.RecordPageTracker;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.uikit.extend.feature.features.PhenixOptions;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.ArrayList;

public class FilterBeautyAdapter extends RecyclerView.Adapter<FilterBeautyAdapter.FilterViewHolder> {

    /**
     * Position of the item shown as chosen. Binding a chosen item also resets it to that item's
     * position.
     */
    private int preSelectedIndex = 0; //当前选中滤镜
    /**
     * Last tapped position; updateFilterItemStatus selects a finished download automatically only
     * when it matches this.
     */
    private volatile int currSelectIndex = 0;

    /**
     * Only TYPE_EDIT is compared, so any other type, TYPE_RECORD included, reports to the record
     * tracker.
     */
    public static int TYPE_RECORD = 100;
    public static int TYPE_EDIT = 101;

    private int mType = 0;

    private Context mContext;
    private ArrayList<FilterRes1> mFilterList;
    private final PhenixOptions phenixOptions;

    FilterInterface mFilterInterface;

    private FilterManager filterManager;
    private FilterRes1 filterRes;

    public FilterBeautyAdapter(Context context,FilterManager filterManager, ArrayList<FilterRes1> infos, int preSelectedIndex,FilterRes1 filterRes,int type) {
        // Stable ids make RecyclerView rely on getItemId, so each FilterRes1.id should be unique
        // within the list.
        setHasStableIds(true);
        mType = type;
        mFilterList = infos;
        mContext = context;
        this.filterManager = filterManager;
        this.filterRes = filterRes;
        Resources res = mContext.getResources();
        int cornerRadius = res.getDimensionPixelSize(R.dimen.taopai_item_filter_corner_radius);
        phenixOptions = new PhenixOptions()
            .scaleFromLarge(true)
            .bitmapProcessors(new RoundedCornersBitmapProcessor(cornerRadius, 0));
    }

    /**
     * Marks the item whose tid matches filterRes.tid as chosen and ready. If none matches, the
     * item at the constructor's preSelectedIndex is marked chosen. For example, a match at index 3
     * sets preSelectedIndex to 3 with status 1. No notify is sent, so rows already bound keep
     * their old look.
     */
    public void updateChooseStatus(){
        // This guard keeps preSelectedIndex inside the list for the unconditional write at the
        // end.
        if(mFilterList == null || mFilterList.size() <= preSelectedIndex){
            return;
        }
        if(filterRes == null){
            return;
        }
        String selectFilter=  filterRes.tid;
        if (!selectFilter.isEmpty()){
            for (int i=0;i<mFilterList.size();i++){
                if (selectFilter.equals(mFilterList.get(i).tid)){
                    preSelectedIndex = i;
                    mFilterList.get(preSelectedIndex).choosed = true;
                    mFilterList.get(preSelectedIndex).status = 1;
                    break;
                }
            }
        }
        mFilterList.get(preSelectedIndex).choosed = true;
    }

    @Override
    public long getItemId(int position){
        return mFilterList.get(position).id;
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.taopai_item_recorder_filter, parent, false);
        FilterViewHolder holder = new FilterViewHolder(view);
        holder.mCoverImageView.setPhenixOptions(phenixOptions);
        return holder;
    }

    @Override
    public void onBindViewHolder(final FilterViewHolder holder, final int position) {
        // Exposure tracking runs on every bind, including rebinds caused by scrolling and by
        // notifyItemChanged.
        final FilterRes1 filterInfo = mFilterList.get(position);
        if(filterInfo != null){

            if(mType == TYPE_EDIT){
                TPUTUtil.VideoEdit.filterContentExposure(filterInfo.name);
            } else {
                RecordPageTracker.TRACKER.filterContentExposure(filterInfo.name);
            }

            // A remote logo is preferred over the local drawable, which is wrapped as a Phenix
            // resource URI.
            if(filterInfo.logo != null){
                holder.mCoverImageView.setImageUrl(filterInfo.logo);
            } else {
                holder.mCoverImageView.setImageUrl(SchemeInfo.wrapRes(filterInfo.drawableId));
            }

            holder.mTitleTextView.setText(filterInfo.name);
            if(filterInfo.choosed){
                holder.mCoverView.setVisibility(View.VISIBLE);
                holder.mSelectView.setVisibility(View.VISIBLE);
                holder.mTitleTextView.setEnabled(true);
                preSelectedIndex = position;
            }else{
                holder.mCoverView.setVisibility(View.INVISIBLE);
                holder.mSelectView.setVisibility(View.GONE);
                holder.mTitleTextView.setEnabled(false);
            }
            // Tapping an item that is already chosen does nothing. A status other than 0 or 1 is
            // only tracked, and the click tracker is always the record-page one.
            holder.mCoverImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FilterRes1 filter = mFilterList.get(position);
                    currSelectIndex = position;
                    if(!filter.choosed){
                        if(filter.status == 1){
                            onItemOnClick(filter,position);
                        } else if(filter.status == 0){
                            // currSelectIndex, set above, lets updateFilterItemStatus select this
                            // item when the zip at the same URL is ready.
                            filterManager.requestArTempDetailData(filter.zipUrl,position);
                        }
                        RecordPageTracker.TRACKER.onfilterClick(filterInfo.name);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder  {
        private TUrlImageView mCoverImageView;
        private TextView mTitleTextView;
        private View mCoverView;
        private ImageView mSelectView;

        public FilterViewHolder(View itemView) {
            super(itemView);
            mCoverImageView = (TUrlImageView)itemView.findViewById(R.id.filter_imageview);
            mTitleTextView = (TextView)itemView.findViewById(R.id.filter_textview);
            mCoverView = itemView.findViewById(R.id.filter_choose_coverview);
            mSelectView = itemView.findViewById(R.id.filter_choose_imageview);
        }
    }

    /**
     * mFilterInterface must be set first or this throws. For example, with item 2 chosen and item
     * 5 tapped: item 5 is marked, item 2 is cleared, both rows are rebound, the listener gets 5,
     * and preSelectedIndex becomes 5.
     */
    public void onItemOnClick(FilterRes1 filter,int position) {
        filter.choosed = true;
        if (preSelectedIndex >= 0) {
            mFilterList.get(preSelectedIndex).choosed = false;
        }

        notifyItemChanged(position);
        notifyItemChanged(preSelectedIndex);
        mFilterInterface.onItemChoosed(position);
        preSelectedIndex = position;
    }

    public void setFilterInterface(FilterInterface filterInterface){
        mFilterInterface = filterInterface;
    }

    /**
     * The scan starts at index 1, so the first item is never matched. Each item whose zipUrl
     * equals the argument is marked ready and saved under "tp_" plus its tid, but only the last
     * tapped one is selected and rebound.
     */
    public void updateFilterItemStatus(String zipUrl){
        if(mFilterList != null && mFilterList.size() > 0 ){
            for(int i = 1;i < mFilterList.size();i++){
                FilterRes1 filter = mFilterList.get(i);
                String itemUrl = filter.zipUrl;
                if(itemUrl != null && itemUrl.equals(zipUrl)){
                    filter.status = 1;
                    if(currSelectIndex == i){
                        onItemOnClick(filter,currSelectIndex);
                    }
                    FilterManager.saveFilter2Sp(mContext,"tp_"+filter.tid,filter.tid);
                }
            }
        }
    }

    public interface FilterInterface{
        void onItemChoosed(int pos);
    }
}
