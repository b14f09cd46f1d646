/*
 * Builds the report entry for the share panel and handles taps on it. getReportPanelItem creates a
 * Report-type item with an icon and a label. onClickReportItem turns the scene key and report
 * content into a ReportEntry through DesignerPanelBusinessSceneUtils, then opens ReportFragment
 * with it.
 */
package com.talvario.designergroupshare.report;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.designergroupshare.R;
import com.talvario.designergroupshare.beans.PanelItem;
import com.talvario.designergroupshare.beans.PanelItemType;
import com.talvario.designergroupshare.utils.DesignerPanelBusinessSceneUtils;
import com.talvario.panel.report.DesignerReportContent;
import com.taobao.phenix.request.SchemeInfo;

public class DesignerReportFactory {

    /**
     * 获取举报item
     *
     * @return 举报item
     */
    public static PanelItem getReportPanelItem() {
        PanelItem item = new PanelItem(PanelItemType.Report, "report",
                SchemeInfo.wrapRes(R.drawable.ic_panel_report), "举报");
        return item;
    }

    /**
     * 处理点击事件
     *
     * @param context  context
     * @param sceneKey biz
     * @param content  举报内容
     * @param item     item对象
     */
    public static void onClickReportItem(@NonNull Context context, String sceneKey,
                                         @Nullable DesignerReportContent content,
                                         @NonNull PanelItem item) {
        // 举报
        if (content != null) {
            // When content is null the tap is ignored, and goReport itself opens nothing unless
            // context is a FragmentActivity that is still alive.
            ReportFragment.goReport(context, DesignerPanelBusinessSceneUtils.
                    getBusinessReportEntry(sceneKey, content));
        }
    }
}
