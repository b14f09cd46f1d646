/*
 * Moves a ViewPager2 forward by one page and wraps from the last item back to the first. It does
 * nothing when the pager has no adapter or the adapter is empty.
 */
package com.talvario.commonview.carousel;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * 默认滚动器实现
 */
public class DefaultCarouselScroller implements CarouselScroller {

    public ViewPager2 viewPager2;

    public DefaultCarouselScroller(@NonNull ViewPager2 viewPager2) {
        this.viewPager2 = viewPager2;
    }

    @Override
    public void next() {
        RecyclerView.Adapter<?> adapter = viewPager2.getAdapter();
        if (adapter != null) {
            int itemCount = adapter.getItemCount();
            // 空列表时没有下一个
            if (itemCount > 0) {
                int currentItem = viewPager2.getCurrentItem();
                // The modulo wraps at the end: with 4 items, current item 3 gives (3 + 1) % 4 = 0.
                int next = (currentItem + 1) % itemCount;
                viewPager2.setCurrentItem(next);
            }
        }
    }
}
