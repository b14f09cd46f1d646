/*
 * Drives a paged list screen by requesting pages from a data loader and applying each result to a
 * shared list, its adapter, a pull-to-refresh layout, a loading view and a load-more list. The
 * loader reports back through the three callbacks with REFRESH or LOAD_MORE, which decide whether
 * the list is replaced or appended. Call bindListeners once so that refresh and retry actions
 * work, then loadData for the first request.
 */
package com.talvario.base;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvario.base.features.ILoadMoreList;
import com.talvario.commonview.LoadingView;

import java.util.List;

public class BaseLoadDataMixin<Data> implements ILoadDataContact$IShowData<Data> {

    private final List<Data> dataList;
    private final RecyclerView.Adapter adapter;
    private final ILoadMoreList loadMoreList;
    private final ILoadDataContact$ILoadData<Data> dataLoader;
    private final RefreshLayout refreshLayout;
    private final LoadingView loadingView;

    /**
     * Page number passed to the loader on the next request. Refresh and retry reset it to 1, and
     * every onDataLoaded call raises it by one, including empty results, while errors leave it
     * unchanged.
     */
    private int page = 1;
    public static final int REFRESH = 0;
    public static final int LOAD_MORE = 1;

    public BaseLoadDataMixin(List<Data> dataList, RefreshLayout refreshLayout, LoadingView loadingView, ILoadMoreList loadMoreList, RecyclerView.Adapter adapter, ILoadDataContact$ILoadData<Data> dataLoader) {
        this.dataList = dataList;
        this.loadMoreList = loadMoreList;
        this.adapter = adapter;
        this.dataLoader = dataLoader;
        this.refreshLayout = refreshLayout;
        this.loadingView = loadingView;
    }

    @Override
    public void onLoadError(int loadType) {
        if (loadType == REFRESH) {
            refreshLayout.finishRefresh(false);
            loadingView.setLoadType(2);//error state
        }
        if (loadType == LOAD_MORE) {
            loadMoreList.finishLoadData(true);
        }
    }

    @Override
    public void onNoMoreData(int loadType) {
        if (loadType == REFRESH) {
            refreshLayout.finishRefresh();
            refreshLayout.resetNoMoreData();
            loadingView.setLoadType(1);//empty state
        }
        if (loadType == LOAD_MORE) {
            loadMoreList.finishLoadData(false);
            loadMoreList.setNoMoreData();
        }
    }

    @Override
    public void onDataLoaded(List<Data> data, int loadType, int pageSize) {
        // Counting here means a refresh that loads page 1 leaves page at 2, so the next load-more
        // asks for page 2.
        page++;
        if (loadType == REFRESH) {
            // Refresh replaces the contents, so the list is cleared even when the new result is
            // empty.
            dataList.clear();
            if (data != null && data.size() != 0) {
                dataList.addAll(data);
                loadingView.setLoadType(3);//content state
                adapter.notifyDataSetChanged();
            } else {
                loadingView.setLoadType(1);//empty state
                adapter.notifyDataSetChanged();
            }
            refreshLayout.finishRefresh();
        }
        if (loadType == LOAD_MORE) {
            loadMoreList.finishLoadData(false);
            if (data != null && data.size() != 0) {
                dataList.addAll(data);
                // Insertion starts after the old items: with 20 items and 10 new ones the size
                // becomes 30, so the range starts at 20 and covers 10.
                adapter.notifyItemRangeInserted(dataList.size() - data.size(), data.size());
            } else {
                loadMoreList.setNoMoreData();
            }
        }

        if (data == null || dataList.size() < pageSize) {
            return;
        }

        loadMoreList.setNoMoreData();
    }

    public void loadData() {
        // Unlike the listeners below, this keeps the current page rather than resetting it to 1.
        loadingView.setLoadType(0);//popup loadingView
        dataLoader.load(page, this);
    }

    public void bindListeners() {
        loadingView.setErrorListener(view -> {
            loadingView.setLoadType(0);//popup loadingView
            page = 1;
            dataLoader.load(page, this);
        });
        loadingView.setEmptyListener(view -> {
            loadingView.setLoadType(0);//popup loadingView
            page = 1;
            dataLoader.load(page, this);
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            dataLoader.load(page, this);
        });
        // Turns off the refresh layout's own load-more, so paging only goes through loadMoreList.
        refreshLayout.setEnableLoadMore(false);
        loadMoreList.setOnLoadMoreListener(() -> dataLoader.load(page, this));
    }
}
