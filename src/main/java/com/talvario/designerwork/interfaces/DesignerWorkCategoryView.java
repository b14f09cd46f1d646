/*
 * Callbacks for a view that receives category data at a position, or shows an error, each flagged
 * by isLoadNext.
 */
package com.talvario.designerwork.interfaces;

import com.talvario.android.designerbusiness.entry.DesignerWorkCategoryDataEntry;
import com.talvario.base.IBaseUI;

public interface DesignerWorkCategoryView extends IBaseUI {
    void updateCategoryData(DesignerWorkCategoryDataEntry.DataBean data, int position,boolean isLoadNext);
    void showErrorview(boolean isLoadNext);
}
