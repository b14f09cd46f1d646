package com.valrinor.talvario.helpers.views;

/**
 * One row of an HSRecyclerViewAdapter: its view type (which layout shows it) and the data it
 * shows.
 */
public class HSRecyclerViewItem<T> {
    public int mItemType;
    public T mData;

    public HSRecyclerViewItem() {
    }

    public HSRecyclerViewItem(int itemType) {
        mItemType = itemType;
    }

    public int getItemType() {
        return mItemType;
    }

    public void attachData(T data) {
        mData = data;
    }

    public T getRawData() {
        return mData;
    }
}
