/*
 * View contract for course details: receives the loaded detail data or an error signal.
 */
package com.talvario.designercollege.interfaces;

import com.talvario.base.IBaseUI;
import com.talvario.designercollege.entry.CourseDetailDataEntry;

public interface CourseDetailView extends IBaseUI {

    void showErrorView();

    void updateCourseDetail(CourseDetailDataEntry.DataBean detailData);
}
