/*
 * Title bar for tool pages built on PriTitleBar. After the parent's page setup it shows the app
 * name, shows the logo only when page.d().k is true, and then runs h. When page is set and both
 * page.b() and page.c() are false, h takes out the first IBackableAction and puts a
 * ToolsBackToHomeAction in the left panel. h returns true in that case and false otherwise.
 */
package com.alibaba.triver.kit.widget;

import android.content.Context;
import android.view.View;

import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.widget.Action;
import com.alibaba.triver.kit.api.widget.action.IAppLogoAction;
import com.alibaba.triver.kit.api.widget.action.IAppNameAction;
import com.alibaba.triver.kit.api.widget.action.IBackableAction;
import com.alibaba.triver.kit.widget.action.ToolsBackToHomeAction;

public class ToolTitleBar extends PriTitleBar {

    public ToolTitleBar(Context context) {
        super(context);
    }

    public ToolTitleBar(View contentView) {
        super(contentView);
    }

    @Override
    public void r(Page page) {
        super.r(page);
        //show app title
        IAppNameAction appNameAction = titleView.getAction(IAppNameAction.class);
        if(appNameAction!=null){
            appNameAction.b(View.VISIBLE);
        }

        IAppLogoAction appLogoAction = titleView.getAction(IAppLogoAction.class);
        if(appLogoAction != null){
            // The logo gets VISIBLE only when d() is non-null and k is non-null and true; every
            // other case passes GONE.
            if(this.page.d() != null && this.page.d().k != null){
                appLogoAction.i(this.page.d() != null && this.page.d().k ? View.VISIBLE : View.GONE);
            }else{
                appLogoAction.i(View.GONE);
            }
        }

        this.h();
    }

    @Override
    public boolean h() {
        // always show ToolsBackToHomeAction, replace backAction
        if (page != null && !page.b() && !page.c()) {
            IBackableAction action = titleView.getAction(IBackableAction.class);
            if (action != null) {
                titleView.removeAction((Action) action);
            }
            // A ToolsBackToHomeAction still present is reused rather than added again;
            // showBackView runs in both cases.
            ToolsBackToHomeAction backAction = titleView.getAction(ToolsBackToHomeAction.class);
            if (backAction == null) {
                backAction = new ToolsBackToHomeAction();
                backAction.s(page);
                titleView.addLeftAction(backAction);
            }
            backAction.showBackView();
            return true;
        } else {
            return false;
        }
    }
}
