/*
 * A RecyclerView adapter that lists goods rows (title, category, picture and a radio button) and
 * lets the user pick either one item or several, depending on the mode fixed at construction.
 * Selection state is kept on each model's selected flag. Multi mode also records picks in
 * multiSelectedList, capped by maxSelectedCount. Taps on the radio button go through
 * ItemOnClickImpl to the single- or multi-select handler. That handler updates the flags, tells
 * the listener the current pick (or the first of the multi list, or null) and triggers a rebind.
 */
package com.taobao.taopai.business.qianniu;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.module.upload.GoodsListItemModel;
import com.taobao.taopai.business.qianniu.view.IViewHolder;
import com.taobao.taopai.common.TPAdapterInstance;

import java.util.ArrayList;
import java.util.List;

public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsItemViewHolder> {

    private List<GoodsListItemModel> mData;

    private OnItemSelectedListener mItemSelectedListener;
    private GoodsListItemModel mSelectedItem;

    private boolean multiSelected=false;
    private ArrayList<GoodsListItemModel> multiSelectedList=new ArrayList<>();
    /**
     * The cap is tested with == against the list size, so it stops growth as items are added one
     * tap at a time.
     */
    private int maxSelectedCount=6;
    private Context context;

    /**
     * A null or empty argument is ignored and the previous list stays. Otherwise the adapter
     * adopts the caller's list object itself. Item flags and rows are not updated here; only the
     * listener is told about the first element.
     */
    public void setMultiSelectedList(ArrayList<GoodsListItemModel> multiSelectedList) {
        if(multiSelectedList==null||multiSelectedList.size()==0){
            return;
        }
        this.multiSelectedList = multiSelectedList;
        if(mItemSelectedListener!=null){
            mItemSelectedListener.onItemSelected(multiSelectedList.get(0));
        }
    }

    public GoodsListAdapter(Context context, boolean multiSelected) {
        mData = new ArrayList<>();
        this.context = context;
        this.multiSelected = multiSelected;
    }

    /**
     * Because mData is emptied first, append always sees prevPos 0 here and does a full refresh.
     */
    public void setList(@NonNull List<GoodsListItemModel> images) {
        mData.clear();
        append(images);
    }

    public void setMaxSelectedCount(int maxSelectedCount) {
        this.maxSelectedCount = maxSelectedCount;
    }

    /**
     * Example: with 10 rows, appending 5 calls notifyItemRangeInserted(10, 5). An empty adapter or
     * an empty input falls back to notifyDataSetChanged. A null list throws on size().
     */
    public void append(List<GoodsListItemModel> images) {
        int prevPos = mData.size();
        int count = images.size();
        mData.addAll(images);
        if (prevPos > 0 && count > 0) {
            notifyItemRangeInserted(prevPos, count);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Clears the multi-select picks as well, but leaves mSelectedItem and the models' selected
     * flags as they were.
     */
    public void clear() {
        mData.clear();
        multiSelectedList.clear();
        GoodsListAdapter.this.notifyDataSetChanged();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener itemSelectedListener) {
        mItemSelectedListener = itemSelectedListener;
    }

    @Override
    public GoodsItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.taopai_listitem_goods_list, parent, false);
        final GoodsItemViewHolder holder = new GoodsItemViewHolder(rootView);
        holder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                int position = holder.getIAdapterPosition();
                GoodsListItemModel itemModel = mData.get(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(GoodsItemViewHolder holder, int position) {
        final GoodsListItemModel itemModel = mData.get(position);
        holder.mTvItemTitle.setText(itemModel.title);
        holder.mTvItemCategory.setText(itemModel.category);
        // The radio button only mirrors the model flag, so handlers must rebind a row for a tap to
        // show.
        holder.mBtnSelect.setChecked(itemModel.selected);
        if (TPAdapterInstance.mImageAdapter!=null) {
            TPAdapterInstance.mImageAdapter.setImage(itemModel.picUrl, holder.mImgItemPic);
        }
        // A fresh listener per bind captures the position at bind time; it is later used for
        // notifyItemChanged.
        holder.mBtnSelect.setOnClickListener(new ItemOnClickImpl(itemModel,position));
    }

    @Override
    public int getItemCount() {
        return null == mData ? 0 : mData.size();
    }

    private class ItemOnClickImpl implements View.OnClickListener {
        GoodsListItemModel itemModel;
        int position;

        public ItemOnClickImpl(GoodsListItemModel itemModel, int position) {
            this.itemModel = itemModel;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if(!multiSelected){
                performItemClick(itemModel);
            }else {
                performMultiClick(itemModel,position);
            }
        }
    }

    private void performMultiClick(GoodsListItemModel itemModel,int position){
        if(!itemModel.selected){
            // At the cap, a toast shows the limit between two string resources. The row is rebound
            // so the button drops back to the model's unchecked state.
            if(multiSelectedList.size()==maxSelectedCount){// selection limit reached
                Toast.makeText(this.context,context.getResources().getString(R.string.tp_share_bind_goods_limit_pre)+maxSelectedCount+context.getResources().getString(R.string.tp_share_bind_goods_limit_end),Toast.LENGTH_SHORT).show();
                notifyItemChanged(position);
                return;
            }
            // Matching is by identity, so an item not held in mData is never marked selected.
            for (GoodsListItemModel item : mData) {
                if (item == itemModel) {
                    item.selected = true;
                    // The contains check keeps a model from being listed twice, for example after
                    // setMultiSelectedList supplied it.
                    if(!multiSelectedList.contains(item)){
                        multiSelectedList.add(item);
                    }
                    break;
                }
            }
        }else{
            itemModel.selected = false;
            if(multiSelectedList.contains(itemModel)){
                multiSelectedList.remove(itemModel);
            }
        }
        // The listener receives the earliest remaining pick, or null once nothing is selected.
        if (mItemSelectedListener != null) {
            mItemSelectedListener.onItemSelected(multiSelectedList.isEmpty() ? null : multiSelectedList.get(0));
        }
        GoodsListAdapter.this.notifyItemChanged(position);
    }

    /**
     * Tapping the selected item clears it. Tapping another one selects it and unchecks every other
     * row, so a full refresh is needed rather than one row.
     */
    private void performItemClick(GoodsListItemModel itemModel) {
        if (itemModel.selected) {
            itemModel.selected = false;
            mSelectedItem = null;
        } else {
            for (GoodsListItemModel item : mData) {
                if (item == itemModel) {
                    item.selected = true;
                    mSelectedItem = item;
                } else {
                    item.selected = false;
                }
            }
        }
        if (mItemSelectedListener != null) {
            mItemSelectedListener.onItemSelected(mSelectedItem);
        }
        GoodsListAdapter.this.notifyDataSetChanged();
    }

    /**
     * Returns the live list, so callers share it with the adapter.
     */
    public ArrayList<GoodsListItemModel> getMultiSelectedList() {
        return multiSelectedList;
    }

    public class GoodsItemViewHolder extends IViewHolder {
        View mRootView;
        TextView mTvItemTitle;
        TextView mTvItemCategory;
        RadioButton mBtnSelect;
        ImageView mImgItemPic;

        public GoodsItemViewHolder(View itemView) {
            super(itemView);
            mBtnSelect = (RadioButton) itemView.findViewById(R.id.rbtn_taopai_goods_list_listitem_select_item);
            mImgItemPic = (ImageView) itemView.findViewById(R.id.img_taopai_goods_list_listitem_pic);
            mTvItemTitle = (TextView) itemView.findViewById(R.id.tv_taopai_goods_list_listitem_title);
            mTvItemCategory = (TextView) itemView.findViewById(R.id.tv_taopai_goods_list_listitem_category);
            mRootView = itemView;
        }
    }

    /**
     * Called with null when the selection becomes empty.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(GoodsListItemModel itemModel);
    }
}
