package com.taobao.liquid.layout.plugin;

import android.view.View;

import com.tmall.wireless.tangram3.structure.BaseCell;

/**
 * Per-cell lifecycle hooks; each call receives both the cell model and the view bound to it.
 */
public interface ICellPlugin {

    /**
     * 在cell 挂载View之前触发
     * @param cell
     * @param view
     */
    void beforeMountView(BaseCell cell, View view);

    /**
     * 在cell 挂载View之后触发
     * @param cell
     * @param view
     */
    void afterMountView(BaseCell cell, View view);

    /**
     * 在cell 挂卸载View后触发
     * @param cell
     * @param view
     */
    void unMountView(BaseCell cell, View view);

    /**
     * cell 点击事件触发
     * @param cell
     * @param view
     */
    void onClick(BaseCell cell, View view);
}
