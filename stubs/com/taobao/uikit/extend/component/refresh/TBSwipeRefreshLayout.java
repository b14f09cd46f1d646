/** Stand-in for the uikit widget library's TBSwipeRefreshLayout: a plain stand-in with the members its callers use. */
package com.taobao.uikit.extend.component.refresh;

public class TBSwipeRefreshLayout extends android.widget.FrameLayout {
    public TBSwipeRefreshLayout(android.content.Context context) {
        super(context);
    }

    public TBSwipeRefreshLayout(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public TBSwipeRefreshLayout(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OnPullRefreshListener {
        default void onPullDistance(int a0) { }

        default void onRefresh() { }

        default void onRefreshStateChanged(com.taobao.uikit.extend.component.refresh.TBRefreshHeader.RefreshState a0, com.taobao.uikit.extend.component.refresh.TBRefreshHeader.RefreshState a1) { }
    }

    public interface OnPushLoadMoreListener {

    }
}
