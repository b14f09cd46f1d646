package com.talvario.commonview.carousel;

/**
 * 滚动接口
 */
public interface CarouselScroller {
    // 滚动到下一个
    void next();
}
