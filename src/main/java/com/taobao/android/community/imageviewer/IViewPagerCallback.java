/*
 * Contract for pager scroll events: three boolean-returning hooks for scroll end, one-page offset
 * and jump, plus notifications for scroll progress and page selection.
 */
package com.taobao.android.community.imageviewer;

public interface IViewPagerCallback {

    boolean onPageScrollEnd();

    boolean onPageScrollOneOffset();

    boolean onPageScrollJump();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

}
