package com.taobao.taopai.business.qianniu.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for the shop-goods list's view holder base: a RecyclerView holder that reports its adapter position. */
public class IViewHolder extends RecyclerView.ViewHolder {
    public IViewHolder(View itemView) {
        super(itemView);
    }

    public int getIAdapterPosition() {
        return getAdapterPosition();
    }
}
