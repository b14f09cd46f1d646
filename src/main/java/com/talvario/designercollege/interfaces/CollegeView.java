/*
 * View contract for the college screen: receives the category list, the dynamic block data, and
 * dynamic-data errors with a flag the presenter takes from its refresh argument.
 */
package com.talvario.designercollege.interfaces;

import com.talvario.android.designerbusiness.entry.DesignerCollegeCategoryEntry;
import com.talvario.android.designerbusiness.entry.DynamicBlockDataEntry;
import com.talvario.base.IBaseUI;

import java.util.List;

public interface CollegeView extends IBaseUI {

    void updateCollegeCategory(List<DesignerCollegeCategoryEntry.DataBean> dataBeanList);
    void updateDynamicData(DynamicBlockDataEntry.DataBean dataBean);
    void showDynamicDataError(boolean backGroundError);

}
