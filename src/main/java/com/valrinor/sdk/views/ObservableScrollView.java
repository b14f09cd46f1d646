/*
 * A NestedScrollView that forwards each scroll change to an optional observer and reports reaching
 * the bottom to an optional load-more listener. onOverScrolled decides bottom from the clamp flag
 * the framework passes, excluding scrollY 0, and then notifies at once.
 */
package com.valrinor.sdk.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class ObservableScrollView extends NestedScrollView {

    public OnLoadMoreListener mListener;
    public boolean isScrolledToBottom = false;

    public interface OnObservableScrollViewScrollChanged {
        void onObservableScrollViewScrollChanged(int l, int t, int oldl, int oldt);
    }

    public OnObservableScrollViewScrollChanged mOnObservableScrollViewScrollChanged;

    public ObservableScrollView(Context context) {
        this(context, null);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnObservableScrollViewScrollChanged(OnObservableScrollViewScrollChanged l) {
        mOnObservableScrollViewScrollChanged = l;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // The observer runs after super, with the new and old offsets.
        if (null != mOnObservableScrollViewScrollChanged) {
            mOnObservableScrollViewScrollChanged.onObservableScrollViewScrollChanged(l, t, oldl, oldt);
        }

        handlerlovel(l, t, oldl, oldt);
    }

    public final void handlerlovel(int l, int t, int oldl, int oldt) {
    }

    /**
     * @Description: 设置加载更多监听器
     */
    public void setOnLoadMoreListener(OnLoadMoreListener loadListener) {
        this.mListener = loadListener;

    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // At scrollY 0 a clamp means the top edge, so it never counts as bottom; any other clamped
        // y counts.
        if (scrollY == 0) {
            isScrolledToBottom = false;
        } else {
            isScrolledToBottom = clampedY;
        }
        notifyScrollChangedListeners();
    }

    /**
     * 下拉到底部的时候通知
     */
    public final void notifyScrollChangedListeners() {
        // There is no loading guard here: the listener may be called again on every clamped
        // over-scroll while the view stays at the bottom, so it must tolerate repeats.
        if (isScrolledToBottom) {
            //奔到底部了
            if (null != mListener) {
                mListener.onLoadMore();
            }
        }
    }

    /**
     * 加载更多监听器接口
     */
    public interface OnLoadMoreListener {
        /**
         * 加载更多
         */
        void onLoadMore();
    }

}
