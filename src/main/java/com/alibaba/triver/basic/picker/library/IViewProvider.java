/*
 * Contract a picker uses to render items of type T: the layout to inflate, how to bind one item
 * into it, and how to restyle it when it enters or leaves the selected focus area.
 */
package com.alibaba.triver.basic.picker.library;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IViewProvider<T> {
    /**
     * 设置选中（FocusView内）看上去的状态，如：字体颜色
     */
    void applySelection(@NonNull View itemView, boolean selected);

    /**
     * @return 获取每个Item布局文件
     */
    @LayoutRes int getLayoutId();

    /**
     * 给ItemView中的子View绑定数据。当不为null时，itemView的tag中需要设置itemData
     */
    void bindData(@NonNull View itemView, @Nullable T itemData);
}
