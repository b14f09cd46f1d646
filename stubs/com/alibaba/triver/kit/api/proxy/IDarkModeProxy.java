package com.alibaba.triver.kit.api.proxy;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the mini-app container's dark-mode proxy: whether dark mode is on, and keeping the
 * system from darkening a view by force.
 */
public interface IDarkModeProxy {

    boolean isDarkModeEnable(Context context);

    void disableForceDark(View view);
}
