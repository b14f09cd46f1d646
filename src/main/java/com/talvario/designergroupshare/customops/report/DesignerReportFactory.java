/*
 * Provides the share panel's report entry and opens the report dialog when that entry is picked.
 * createReportItem builds a PanelItem of type Report with the key "report", a drawable icon and a
 * fixed label. openReport turns the caller's source and report content into a ReportEntry and
 * hands it to ReportFragment.goReport, which shows the dialog.
 */
package com.talvario.designergroupshare.customops.report;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.android.designerbusiness.share.ShareBizSceneUtils;
import com.talvario.designergroupshare.R;
import com.talvario.designergroupshare.beans.PanelItem;
import com.talvario.designergroupshare.beans.PanelItemType;
import com.talvario.panel.report.DesignerReportContent;
import com.talvario.panel.report.ReportEntry;
import com.taobao.phenix.request.SchemeInfo;

public class DesignerReportFactory {

    public static PanelItem createReportItem() {
        String name = "举报";
        return new PanelItem(PanelItemType.Report, "report",
                SchemeInfo.p(R.drawable.ic_panel_report),
                name);
    }

    public static void openReport(@NonNull Context context, String source, @Nullable DesignerReportContent reportContent, @NonNull PanelItem item) {
        // A null reportContent means no entry is built and no dialog opens.
        if (reportContent != null) {
            ReportEntry reportEntry = ShareBizSceneUtils.buildReportEntry(source, reportContent);
            ReportFragment.goReport(context, reportEntry);
        }
    }
}
