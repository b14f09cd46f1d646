/*
 * View contract for the course list: receives a collection's block data or an error signal.
 */
package com.talvario.designercollege.interfaces;

import com.talvario.android.designerbusiness.entry.DynamicBlockDataEntry;
import com.talvario.base.IBaseUI;

public interface CourseListView extends IBaseUI {

    void showErrorView();

    void updateDynamicData(DynamicBlockDataEntry.DataBean dataBean);
}
