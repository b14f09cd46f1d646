/*
 * Panel button that refreshes a page: it supplies a fixed refresh icon, label and priority 1, and
 * sends every click to the subclass's onRefresh while ignoring the token.
 */
package com.talvario.panel.custom.impl;

import com.talvario.panel.custom.ICustomPanelOperation;
import com.taobao.ihomed.ihomed_framework.R;
import com.taobao.phenix.request.SchemeInfo;

public abstract class BrowserRefreshOperation implements ICustomPanelOperation {

    @Override
    public String getIcon() {
        return SchemeInfo.p(R.drawable.share_refresh);
    }

    /**
     * Final, so subclasses cannot change this click path.
     */
    @Override
    public final void onOperate(String token) {
        // 回调刷新
        onRefresh();
    }

    @Override
    public String getName() {
        return "刷新";
    }

    /**
     * 刷新作业
     */
    public abstract void onRefresh();

    @Override
    public int priority() {
        return 1;
    }

}
