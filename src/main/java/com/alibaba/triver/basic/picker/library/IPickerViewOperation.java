package com.alibaba.triver.basic.picker.library;

import android.view.View;

/**
 * ScrollPickerView的操作接口
 */
public interface IPickerViewOperation {

    /**
     * 设置选中（FocusView内）看上去的状态，如：字体颜色
     * @param itemView
     *          当前Item的View
     * @param selected
     *          true时，代表当前View处于FocusView内
     */
    void applySelection(View itemView, boolean selected);

    /**
     * 获取PickerView的总共显示多少个Item
     * @return
     *          显示Item的个数
     */
    int getVisibleItemCount();

    /**
     * 获取每个Item布局文件
     * @return
     *          Item的布局文件ID
     */
    int getLayoutId();

    /**
     * 获取每个Item的高度
     */
    int getItemHeight();

}
