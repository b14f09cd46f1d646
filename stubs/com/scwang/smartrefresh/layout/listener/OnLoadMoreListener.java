/** Stand-in for SmartRefreshLayout's OnLoadMoreListener: called when the content is pulled (or scrolled) past its end. */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
