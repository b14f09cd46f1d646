package com.taobao.android.cmykit.refresh.manager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** Stand-in for the community kit's list layout manager: a linear one that tells the list its last visible row. */
public class TBLinearLayoutManager extends LinearLayoutManager implements ILayoutManager {

    public TBLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public int getLastVisibleItemPosition() {
        return findLastVisibleItemPosition();
    }
}
