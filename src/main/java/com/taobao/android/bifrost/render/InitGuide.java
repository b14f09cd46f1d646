/*
 * Base class a page supplies to describe its setup. Only the network request parameters must be
 * provided; the views, the listener hook and the wrapper adapter default to null or to doing
 * nothing.
 */
package com.taobao.android.bifrost.render;

import android.support.v7.widget.RecyclerView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.taobao.android.bifrost.protocal.entity.IRequestParam;

/**
 * 用于指导初始化的代理类
 */
public abstract class InitGuide {

    public abstract IRequestParam getNetConfig();

    public RecyclerView getRecyclerView() {
        return null;
    }

    public ListView getListView() {
        return null;
    }

    public void setRecyclerViewListener(RecyclerView recyclerView) {
    }

    @Deprecated
    public ListAdapter getWrapperAdapter(RecyclerView.Adapter recyclerAdapter) {
        return null;
    }
}
