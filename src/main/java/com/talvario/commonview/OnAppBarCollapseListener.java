package com.talvario.commonview;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout折叠状态监听：只在展开/折叠状态切换时回调一次
 */
public abstract class OnAppBarCollapseListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * null until the first offset is reported, so the first report always calls back.
     */
    private Boolean collapsed;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        boolean nowCollapsed = range > 0 && Math.abs(verticalOffset) >= range;
        if (collapsed == null || collapsed != nowCollapsed) {
            collapsed = nowCollapsed;
            onCollapsed(nowCollapsed);
        }
    }

    /**
     * @param collapsed true表示已完全折叠
     */
    public abstract void onCollapsed(boolean collapsed);
}
