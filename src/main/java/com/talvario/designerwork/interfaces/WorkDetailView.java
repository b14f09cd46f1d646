/*
 * Callbacks for a work detail view: receive a detail bean, or show an error for a content id.
 */
package com.talvario.designerwork.interfaces;

import com.talvario.android.designerbusiness.entry.DesignerWorkDetailEntry;
import com.talvario.base.IBaseUI;

public interface WorkDetailView extends IBaseUI{
   void updateWorkDetail(DesignerWorkDetailEntry.DataBean dataBean);
   void showErrorView(String contentId);
}
