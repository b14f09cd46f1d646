/*
 * A ListView with a built-in footer that can show load-more progress, a no-more-data line, a
 * loading state or an empty page. It listens to its own scrolling: onScroll records how far down
 * the list is, and when a scroll state change finds the end reached, it calls the load-more
 * listener and hides the progress again after a fixed delay. isNoMore, canLoading and isLoading
 * gate that trigger and the page-state methods set them, so load-more stays off until hideEmpty
 * runs.
 */
package com.valrinor.sdk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.evrinex.valrinor.util.Log;
import com.valrinor.common.utils.DelayedEvent;
import com.talvario.android.designer.R;

@Keep
public class LoadListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * One past the last visible row, updated by onScroll.
     */
    private int lastVisibleItem;
    private int totalItemCount;
    /**
     * Without a listener, reaching the end does nothing, not even setting isLoading.
     */
    private OnLoadMoreListener iLoadListener;
    private View footView;
    /**
     * 正在加载
     */
    private boolean isLoading;

    /**
     * 没有更多数据,默认有更多数据
     */
    private boolean isNoMore = false;

    /**
     * 有更多数据的时候加载更多。可以监听load more。
     */
    private boolean canLoading = true;

    private View viewContent;
    private View notMore;

    private View viewProgress;
    private View viewEmpty;
    private ImageView ivEmpty;
    private TextView tvEmpty;

    public LoadListView(Context context) {
        super(context);
        initView(context);
    }

    public LoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadListView(Context context, AttributeSet attrs,
                        int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * @Description: 加载更多监听器接口
     */
    public interface OnLoadMoreListener {
        /**
         * 加载更多
         */
        public void onLoadMore();
    }

    /**
     * The inflated layout is added as a footer and this view becomes its own scroll listener;
     * reset runs first, so a new list starts with every footer part hidden and load-more disabled.
     */
    private void initView(Context context) {
        View view = View.inflate(context, R.layout.foot_load_more, null);
        footView = view.findViewById(R.id.footer_layout);
        viewContent = view.findViewById(R.id.viewContent);
        notMore = view.findViewById(R.id.footer_noMore);
        viewProgress = view.findViewById(R.id.viewProgress);
        viewEmpty = view.findViewById(R.id.viewEmpty);
        ivEmpty = (ImageView) view.findViewById(R.id.ivEmpty);
        tvEmpty = (TextView) view.findViewById(R.id.tvEmpty);
        reset();
        addFooterView(view);
        setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 没有更多数据
        if (isNoMore) {
            return;
        }
        // 有更多数据，并且滑到了底部
        if (isLast() && !isLoading && canLoading) {
            if (iLoadListener != null) {
                // 设置正在加载
                isLoading = true;
                footView.setVisibility(View.VISIBLE);
                // 回调方法，加载更多
                iLoadListener.onLoadMore();
                // loadComplete hides the footer after a delay of 2000 whether or not the listener
                // has finished; the caller may also call it sooner.
                DelayedEvent.Instance().delayedEvent(2000, this::loadComplete);
            }
        } else {
            Log.e("上拉加载更多1111", "总数: " + totalItemCount
                    + "state:0"
                    + "last:" + lastVisibleItem);
        }
    }

    private boolean isLast() {
        //当总数量跟最后显示的一样多的时候(说明划到底了)
        return totalItemCount == lastVisibleItem
                || totalItemCount == lastVisibleItem + 1;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        this.lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    /**
     * @param loadListener
     * @Description: 设置加载更多监听器
     */
    public void setOnLoadMoreListener(OnLoadMoreListener loadListener) {
        this.iLoadListener = loadListener;
    }

    public void loadComplete() {
        isLoading = false;
        footView.setVisibility(View.GONE);
        // notMore only sets a flag, so the no-more line appears here, at the next load completion.
        if (isNoMore) {
            notMore.setVisibility(View.VISIBLE);
        } else {
            notMore.setVisibility(View.GONE);
        }
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * 没有更多数据
     */
    public void notMore(boolean notMore) {
        // While set, every scroll state change returns early, so load-more cannot fire.
        this.isNoMore = notMore;
    }

    /**
     * 空页面
     */
    public void emptyView(int resId, int iconId) {
        viewContent.setVisibility(View.VISIBLE);
        viewEmpty.setVisibility(View.VISIBLE);

        viewProgress.setVisibility(View.GONE);

        ivEmpty.setImageResource(iconId);
        tvEmpty.setText(resId);


        footView.setVisibility(View.GONE);
        notMore.setVisibility(View.GONE);
        // Clearing canLoading keeps load-more off while the empty page shows.
        isNoMore = false;
        canLoading = false;

    }

    /**
     * 普通页面，有东西
     */
    public void hideEmpty() {
        viewContent.setVisibility(View.GONE);
        viewEmpty.setVisibility(View.GONE);
        viewProgress.setVisibility(View.GONE);

        // The only page-state method that turns load-more on.
        isNoMore = false;
        canLoading = true;
    }

    /**
     * 加载
     */
    public void loading() {
        viewContent.setVisibility(View.VISIBLE);
        viewProgress.setVisibility(View.VISIBLE);
        viewEmpty.setVisibility(View.GONE);

        notMore.setVisibility(View.GONE);

        isNoMore = false;
        // Load-more stays off during the loading state.
        canLoading = false;
    }

    /**
     * 重置
     */
    public void reset() {
        // Also runs during construction, so every view it touches must already have been found.
        isNoMore = false;
        canLoading = false;
        viewProgress.setVisibility(View.GONE);
        notMore.setVisibility(View.GONE);
        viewEmpty.setVisibility(View.GONE);
        footView.setVisibility(View.GONE);

        viewEmpty.setVisibility(View.GONE);
        viewContent.setVisibility(View.GONE);
    }
}
