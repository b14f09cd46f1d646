/** Stand-in for the uikit widget library's LoopViewPager: a plain stand-in with the members its callers use. */
package com.taobao.uikit.component;

public class LoopViewPager {
    public androidx.viewpager.widget.PagerAdapter getAdapter() { return null; }

    public int getCurrentItem() { return 0; }

    public void setOnPageChangeListener(Object a0) { }

    public static class OnPageChangeListener {
        public void onPageScrollStateChanged(int a0) { }

        public void onPageScrolled(int a0, float a1, int a2) { }

        public void onPageSelected(int a0) { }
    }
}
