/*
 * Collects the settings for one panel under a business code: custom operations, a listener, and
 * optional share and report content. The setters chain. The business code is fixed at construction
 * and is pushed into the share content when that content is set.
 */
package com.talvario.panel.builder;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talvario.panel.custom.ICustomPanelOperation;
import com.talvario.panel.report.DesignerReportContent;
import com.talvario.panel.share.DesignerShareContent;

import java.util.ArrayList;
import java.util.List;

public class PanelBuilder {

    private final String bizCode;
    private final List<ICustomPanelOperation> operations;
    private OnPanelListener listener;
    private DesignerShareContent shareContent;
    private DesignerReportContent reportContent;

    public PanelBuilder(String biz) {
        bizCode = biz;
        operations = new ArrayList<>();
    }

    public PanelBuilder addOperation(ICustomPanelOperation operation) {
        // Duplicates, as judged by equals, are skipped, so each operation appears once, in
        // insertion order.
        if (!operations.contains(operation)) {
            operations.add(operation);
        }
        return this;
    }

    public PanelBuilder setListener(OnPanelListener listener) {
        this.listener = listener;
        return this;
    }

    public String getBizCode() {
        return bizCode;
    }

    /**
     * Returns the internal list itself, so changes made by callers alter this builder's
     * operations.
     */
    public List<ICustomPanelOperation> getOperations() {
        return operations;
    }

    public OnPanelListener getListener() {
        return listener;
    }


    @Nullable
    public DesignerReportContent getReportContent() {
        return reportContent;
    }

    @Nullable
    public DesignerShareContent getShareContent() {
        return shareContent;
    }


    public PanelBuilder setReportContent(DesignerReportContent reportContent) {
        this.reportContent = reportContent;
        return this;
    }

    public PanelBuilder setShareContent(DesignerShareContent shareContent) {
        this.shareContent = shareContent;
        // A non-empty bizCode is copied into the share content, which must then be non-null; with
        // an empty or null code, the content keeps its own.
        if (!TextUtils.isEmpty(bizCode)) {
            this.shareContent.setBizCode(bizCode);
        }
        return this;
    }
}
