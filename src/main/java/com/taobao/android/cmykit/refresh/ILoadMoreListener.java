/*
 * Callback that WrapRecyclerView fires when an idle scroll reaches the list's end.
 */
package com.taobao.android.cmykit.refresh;

public interface ILoadMoreListener {

    void onLoad();
}
