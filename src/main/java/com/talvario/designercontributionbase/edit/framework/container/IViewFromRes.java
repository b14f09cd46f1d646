/*
 * Supplies the layout resource that LCPlugin and PluginContainer inflate for their views.
 */
package com.talvario.designercontributionbase.edit.framework.container;

import androidx.annotation.LayoutRes;

public interface IViewFromRes {
    @LayoutRes
    int getLayoutId();
}
