/*
 * Callbacks for a view that receives category tag data, or shows an error flagged by isLoadNext.
 */
package com.talvario.designerwork.interfaces;

import com.talvario.android.designerbusiness.entry.DesignerWorkCategoryEntry;
import com.talvario.base.IBaseUI;

public interface DesignerWorkView extends IBaseUI {
    void updateCategoryTagData(DesignerWorkCategoryEntry.DesignerWorkCategoryData data);

    void showErrorView(boolean isLoadNext);
}
