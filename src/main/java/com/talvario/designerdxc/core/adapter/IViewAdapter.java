/*
 * Host factory for the container's RecyclerView, built from a container option, and for its
 * load-more view, which takes a useDefault flag; build() requires this adapter to be non-null.
 */
package com.talvario.designerdxc.core.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.android.dxcontainer.DXContainerRecyclerViewOption;
import com.taobao.android.dxcontainer.loadmore.IDXContainerLoadMoreView;

/**
 * <p>
 *      页面view 适配
 * </p>
 */
public interface IViewAdapter {
    IDXContainerLoadMoreView createLoadMoreView(Context context, boolean useDefault);

    RecyclerView createRecyclerView(Context context, DXContainerRecyclerViewOption option);
}
