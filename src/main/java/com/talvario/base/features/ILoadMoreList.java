/*
 * Contract for a paging list: the listener asks for more data, then finishLoadData reports whether
 * any remains.
 */
package com.talvario.base.features;

public interface ILoadMoreList {

  interface OnLoadMoreListener {
    /**
     * 加载更多列表
     */
    void loadMore();
  }

  /**
   * 完成本次刷新
   *
   * @param hasMore 是否还有更多数据可加载
   */
  void finishLoadData(boolean hasMore);

  /**
   * 设置OnLoadMoreListener
   */
  void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener);

  /**
   * 重置标志，请求过了，但是没有更多数据了
   */
  void setNoMoreData();
}
