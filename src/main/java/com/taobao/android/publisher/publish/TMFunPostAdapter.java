/*
 * Shows the photo paths picked for a post as a grid of cells, followed by an "add photo" cell
 * while fewer than MAX_COUNT photos are shown. The list mixes real paths with the "ADD_IMAGE"
 * entry, which getItemViewType maps to view type 1 and its own holder. Clicks, long clicks and
 * add-cell taps go to the IRecyclerListener. A delete edits the list and tells the
 * ItemDeleteCallBack. Every data change notifies the listener and then refreshes the view.
 */
package com.taobao.android.publisher.publish;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taobao.android.publisher.util.DeviceUtils;
import com.taobao.android.publisher.util.RotateBitmapProcessor;
import com.taobao.android.publisher.util.UTUtil;
import com.taobao.ihomed.R;
import com.taobao.uikit.extend.feature.features.PhenixOptions;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TMFunPostAdapter extends RecyclerView.Adapter {

    /**
     * This is the photo limit; once the list holds this many, updateData no longer appends the add
     * cell.
     */
    public final static int MAX_COUNT = 9;
    private Context mContext;
    private IRecyclerListener mListener;
    /**
     * The list holds the photo paths plus the "ADD_IMAGE" entry, and its indices are the adapter
     * positions.
     */
    private ArrayList<String> mList = new ArrayList();
    private int mCellSize;
    private int mCellBgColor = Color.parseColor("#f0f0f0");
    private ItemDeleteCallBack itemDeleteCallBack;

    @Override
    public int getItemViewType(int position) {
        // View type 1 is the add cell and type 0 is a photo cell, and onCreateViewHolder picks the
        // layout and holder by this value.
        if (TextUtils.equals(mList.get(position), "ADD_IMAGE")) {
            return 1;
        }
        return 0;
    }

    public TMFunPostAdapter(Context context, IRecyclerListener listener, ItemDeleteCallBack callBack) {
        itemDeleteCallBack = callBack;
        mContext = context;
        mListener = listener;
        mCellSize = DeviceUtils.dp2px(mContext, 70f);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_post_photo_add, parent, false);
            holder = new AddImageHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_post_photo_item, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Add cells need no binding; only photo cells load their image. Only the cell at position
        // 0 shows the cover view, so moving a photo to the front changes which photo is marked.
        if (getItemViewType(position) != 1) {
            ((ViewHolder) holder).mTMImageView.setImageUrl(mList.get(position));
            if (position == 0){
                ((ViewHolder) holder).cover.setVisibility(View.VISIBLE);
            }else {
                ((ViewHolder) holder).cover.setVisibility(View.GONE);
            }
        }

        holder.itemView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return (mList == null) ? 0 : mList.size();
    }

    /**
     * For example, 3 paths give 4 items ending in ADD_IMAGE, while 9 paths give 9 items and no add
     * cell. A null list gives just the add cell.
     */
    public void updateData(List<String> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        if (mList != null && mList.size() < TMFunPostAdapter.MAX_COUNT) {
            mList.add("ADD_IMAGE");
        }
        notifyRecycleViewDataSetChanged();
    }

    public void onSwap(int fromPosition, int toPosition) {
        // Moves the item by removing it and inserting it again, which shifts the items in between;
        // for example, [a,b,c] moved from 0 to 2 becomes [b,c,a]. Out-of-range indices do nothing,
        // and the adapter is not notified here.
        if (mList != null && mList.size() > 1 && mList.size() > fromPosition && mList.size() > toPosition) {
            String item = mList.get(fromPosition);
            mList.remove(fromPosition);
            mList.add(toPosition, item);
        }
    }

    /**
     * An invalid position skips the removal, but the callback, the add-cell check, the refresh and
     * the tracking still run with that position. After deleting one of 9 photos the list has 8 and
     * no add cell, so ADD_IMAGE is appended again.
     */
    public void onItemDelete(int adapterPosition) {
        if (adapterPosition >= 0 && adapterPosition < mList.size()) {
            mList.remove(adapterPosition);
        }

        if (itemDeleteCallBack !=null ){
            itemDeleteCallBack.onItemDelete(adapterPosition);
        }

        if (!mList.contains("ADD_IMAGE")) {
            mList.add("ADD_IMAGE");
        }
        this.notifyRecycleViewDataSetChanged();
        Map<String, String> params = new HashMap<>();
        params.put("index", String.valueOf(adapterPosition));
        UTUtil.commit("Page_iHomeAPP_PostImage_Remark", "Button", "Delete", params);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public View itemView;
        public TUrlImageView mTMImageView;
        public ImageView mDeleteImageView;
        private View cover;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            mTMImageView = (TUrlImageView) itemView.findViewById(R.id.post_item_iv);
            mTMImageView.setPhenixOptions(new PhenixOptions().bitmapProcessors(new RotateBitmapProcessor()));
            mDeleteImageView = (ImageView) itemView.findViewById(R.id.post_item_delete);
            cover = itemView.findViewById(R.id.cover);
            mTMImageView.setOnClickListener(this);
            mDeleteImageView.setOnClickListener(this);
            mTMImageView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.post_item_iv) {
                // Tapping the image reports a normal click with its position, while tapping the
                // delete icon removes the cell through onItemDelete.
                mListener.onRecyclerItemClick(v, getAdapterPosition(), false);
            } else if (v.getId() == R.id.post_item_delete) {
                onItemDelete(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // A long click reports the whole cell with the long flag set to true, and it consumes
            // the event.
            mListener.onRecyclerItemClick(itemView, getAdapterPosition(), true);
            return true;
        }
    }

    class AddImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AddImageHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(final View v) {
            // Position -1 marks a tap on the add cell, which keeps it apart from every photo
            // position.
            mListener.onRecyclerItemClick(v, -1, false);
        }
    }

    private void notifyRecycleViewDataSetChanged() {
        // The listener is told before the RecyclerView refreshes its cells.
        if (mListener != null) {
            mListener.onNotifyDataChanged();
        }
        notifyDataSetChanged();
    }
}
