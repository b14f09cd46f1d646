package com.taobao.android.publisher.publish;

import android.view.View;

/**
 * Clicks report the child view, its position and the outside flag; data changes have their own
 * callback.
 */
public interface IRecyclerListener {

    /**
     * Item click listener
     *
     * @param child
     * @param position
     * @param isOutside
     */
    void onRecyclerItemClick(View child, int position, boolean isOutside);

    void onNotifyDataChanged();
}
