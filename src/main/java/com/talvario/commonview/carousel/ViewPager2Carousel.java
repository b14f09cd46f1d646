/*
 * Wraps a ViewPager2 that fills the frame and maps its pages back to positions in an original
 * adapter. The mapping treats the actual adapter as having one extra page at each end for looping.
 * The page-change callback converts each position before forwarding it to the indicator, and when
 * scrolling goes idle on an end page it jumps without animation to the matching inner page. Both
 * adapters must be set, or conversion returns -1 and no page event is forwarded.
 */
package com.talvario.commonview.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * 基于 ViewPager2 实现一个三方库无关的轮播图
 */
public final class ViewPager2Carousel extends FrameLayout {

    public class OnPageChangeCallback extends ViewPager2.OnPageChangeCallback {

        private OnPageChangeCallback() {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            int originPosition = convertOriginPosition(position);

            if (originPosition == -1) {
                return;
            }

            if (indicator != null) {
                // Events for positions that cannot be mapped return early, so the indicator only
                // ever sees original-adapter positions.
                indicator.onPageScrolled(originPosition, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            int originPosition = convertOriginPosition(position);
            if (originPosition == -1) {
                return;
            }

            if (indicator != null) {
                indicator.onPageSelected(originPosition);
            }

            new StringBuilder().append("onPageSelected: position = ").append(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (indicator != null) {
                // The scroll state is forwarded even when neither adapter is set.
                indicator.onPageScrollStateChanged(state);
            }

            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                // 静止状态
                recoverCyclePosition(viewPager2.getCurrentItem());
            }
        }
    }

    public ViewPager2Carousel(Context context) {
        this(context, null);
    }

    public ViewPager2Carousel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPager2Carousel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initAttr(context, attrs);
    }

    public ViewPager2 viewPager2;
    public final void initView() {

        viewPager2 = new ViewPager2(getContext());
        // 注册视图滚动的回调
        viewPager2.registerOnPageChangeCallback(new OnPageChangeCallback());
        addView(viewPager2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The default scroller drives this carousel's own ViewPager2; setScroller can replace it.
        scroller = new DefaultCarouselScroller(viewPager2);
    }

    public final void initAttr(Context context, AttributeSet attrs) {

    }


    // 提供 ViewPager2 实例给业务层使用，来实现，自定义滚动效果或切换效果。
    @NonNull
    public ViewPager2 getViewPager2() {
        return viewPager2;
    }

    /**
     * 业务层面控制的滚动器
     */
    public CarouselScroller scroller;

    public void setScroller(CarouselScroller scroller) {
        this.scroller = scroller;
    }

    public CarouselIndicator indicator;

    public RecyclerView.Adapter<?> originAdapter;
    public RecyclerView.Adapter<?> actualAdapter;

    public int convertOriginPosition(int currentPosition) {
        if (this.originAdapter == null || this.actualAdapter == null) {
            return -1;
        }
        // Shifts by one for the leading extra page and wraps negative results: with 3 original
        // items, page 0 maps to (-1 % 3) + 3 = 2 and page 4 maps to 3 % 3 = 0.
        int index = (currentPosition - 1) % this.originAdapter.getItemCount();
        if (index < 0) {
            index += this.originAdapter.getItemCount();
        }
        return index;
    }

    public void recoverCyclePosition(int currentPosition) {
        int actualPosition = -1;

        if (this.originAdapter == null || this.actualAdapter == null) {
            actualPosition = -1;
        } else {
            // With 5 actual pages, idling on page 0 jumps to page 3, and idling on page 4 jumps to
            // page 1. Pages in between are left unchanged.
            if (currentPosition == 0) {
                actualPosition = this.actualAdapter.getItemCount() - 2;
            } else if (currentPosition == this.actualAdapter.getItemCount() - 1) {
                actualPosition = 1;
            }
        }

        if (actualPosition != -1) {
            // Jumping without smooth scroll makes the switch between twin pages invisible.
            viewPager2.setCurrentItem(actualPosition, false);
        }

    }

    public CarouselTimer timer;
}
