/*
 * Contract for a carousel indicator: it receives the item count and current position, then gets
 * each paging callback as pages move.
 */
package com.talvario.commonview.carousel;

/**
 * 指示器接口
 */
public interface CarouselIndicator {
    // 设置指示器数据（item 数目，当前position）
    void setup(int count, int itemPosition);

    // ViewPager2.OnPageChangeCallback 中对应的回调方法
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
    void onPageSelected(int position);
    void onPageScrollStateChanged(int state);
}
