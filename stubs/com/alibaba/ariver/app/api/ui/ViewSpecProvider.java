package com.alibaba.ariver.app.api.ui;

/**
 * Stand-in for the mini-app runtime's view measures of an app: the heights of its title bar and
 * tab bar, the latter also as an exact measure spec.
 */
public interface ViewSpecProvider {

    int getTitleBarHeightPx();

    int getTabBarHeightPx();

    default int getTabBarHeightSpec() {
        return android.view.View.MeasureSpec.makeMeasureSpec(getTabBarHeightPx(), android.view.View.MeasureSpec.EXACTLY);
    }

    /** The title bar's own height in pixels. */
    default int getTitleBarRawHeight() {
        return getTitleBarHeightPx();
    }
}
