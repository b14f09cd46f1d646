/*
 * Callbacks a presenter drives to show the designer home page: the dynamic home blocks, a load
 * failure with its refresh flag, and one page of good-work data.
 */
package com.talvario.designerhome.interfaces;

import com.talvario.android.designerbusiness.entry.DesignerWorkCategoryDataEntry;
import com.talvario.android.designerbusiness.entry.DynamicBlockDataEntry;
import com.talvario.base.IBaseUI;

public interface DesignerHomeView extends IBaseUI {
    /**
     * 其他数据加载成功时展示
     */
    void updateHomeData(DynamicBlockDataEntry.DataBean data);

    /**
     * 首次数据加载失败
     *
     * @param isRefresh true为刷新，false为加载更多
     */
    void showHomeDataError(boolean isRefresh);

    /**
     * The presenter passes its last-page flag as the third argument, and pageIndex is the page
     * that was just loaded.
     */
    void updateGoodWorkData(DesignerWorkCategoryDataEntry.DataBean data, int pageIndex, boolean
            hasMore);
}
