package com.taobao.homeai.view.dialog;

/**
 * RecyclerView 的 item 点击事件回调
 */

public interface OnItemClickListener {
    //回调被点击项的 position
    public void onItemClick(int pos);
}
