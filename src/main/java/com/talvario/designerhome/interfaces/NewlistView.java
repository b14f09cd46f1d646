/*
 * Callbacks a presenter uses to show one page of the new list, with its page number and last-page
 * flag, or an error view.
 */
package com.talvario.designerhome.interfaces;

import com.talvario.base.IBaseUI;
import com.talvario.designerhome.entry.NewListDataEntry;

public interface NewlistView extends IBaseUI{
    /**
     * 其他数据加载成功时展示
     */
    void updateNewListData(NewListDataEntry.Databean data, int pageIndex, boolean hasMore);

    /**
     * 首次数据加载失败
     *
     */
    void showErrorView();

}
