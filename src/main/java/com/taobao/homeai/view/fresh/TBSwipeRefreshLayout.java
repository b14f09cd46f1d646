package com.taobao.homeai.view.fresh;

/**
 * The listener contracts of the home pull-to-refresh layout ({@link HomeTBSwipeRefreshLayout}):
 * what a page is told when the user pulls down to refresh or pushes up to load more.
 */
public class TBSwipeRefreshLayout {

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onRefreshStateChanged(TBHeaderBaseContainer.RefreshState oldState, TBHeaderBaseContainer.RefreshState newState);
    }

    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onPushDistance(int distance);

        void onLoadMoreStateChanged(TBBaseLoadMoreFooter.LoadMoreState oldState, TBBaseLoadMoreFooter.LoadMoreState newState);
    }
}
