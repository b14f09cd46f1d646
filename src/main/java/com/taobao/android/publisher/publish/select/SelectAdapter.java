/*
 * Shows a list of SelectItem image URLs in a RecyclerView as square image views built in code, one
 * per item, and reports taps to an optional listener with the tapped position. The adapter reads
 * the list it was given on every count and bind, so it works from that same list, not a copy.
 */
package com.taobao.android.publisher.publish.select;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taobao.android.publisher.photopick.view.TMImlabSquareImageView;
import com.taobao.android.publisher.publish.model.SelectItem;

import java.util.List;

public class SelectAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<SelectItem> mDataList;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Read at bind time, so holders bound before this is set get no click handler until they are
     * bound again.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * The list is kept by reference; getItemCount and bindData both read it.
     */
    public SelectAdapter(Context context, List<SelectItem> list) {
        mContext = context;
        mDataList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TMImlabSquareImageView imageView = new TMImlabSquareImageView(mContext);
        imageView.setBackgroundColor(Color.TRANSPARENT);
        final ViewGroup.MarginLayoutParams mParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes raw pixels, so each side gets 10 px whatever the screen density.
        mParams.setMargins(10, 10, 10, 10);
        imageView.setLayoutParams(mParams);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).bindData(position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One constant view type, so any holder can be recycled for any position.
        return 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TMImlabSquareImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder only ever creates TMImlabSquareImageView
            // items.
            imageView = (TMImlabSquareImageView) itemView;
        }

        public void bindData(final int postion) {
            SelectItem itemData = mDataList.get(postion);
            imageView.setImageUrl(itemData.imageUrl);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (mOnItemClickListener != null) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the position captured when this holder was last bound.
                        mOnItemClickListener.onItemClick(v, postion);
                    }
                });
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
