/*
 * View contract for a paged list: receives each page's items with its page number and last-page
 * flag, or an error.
 */
package com.talvario.designercollege.interfaces;

import com.talvario.android.designerbusiness.entry.DesignerCollegeCategoryDataEntry;
import com.talvario.base.IBaseUI;

import java.util.List;

public interface CollegeChildView extends IBaseUI {
    void showErrorView();
    void updateCollegeChild(List<DesignerCollegeCategoryDataEntry.DataBeanX.DataBean> dataList, int currentPage, boolean isLastPage);
}
