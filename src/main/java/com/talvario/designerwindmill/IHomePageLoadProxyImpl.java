/*
 * Adjusts the title bar of each attached page: non-debug builds lose the more action, and debug
 * builds open a debug route on a long press of the title content.
 */
package com.talvario.designerwindmill;

import android.view.View;

import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.widget.ITitleBar;
import com.alibaba.triver.kit.impl.PageLoadProxyImpl;
import com.alibaba.triver.kit.widget.action.PriCloseMoreAction;
import com.talvario.appinfo.AppConfig;
import com.taobao.android.nav.Nav;

public class IHomePageLoadProxyImpl extends PageLoadProxyImpl {
    @Override
    public ITitleBar attachPage(ITitleBar el, Page page){
        ITitleBar titleBar = super.attachPage(el, page);
        // 不是debug模式，属于正式发布版本，不展示更多
        if (!AppConfig.isDebug) {
            titleBar.removeAction(titleBar.getAction(PriCloseMoreAction.class));
        }
        // The listener is set in both modes but acts only when isDebug is true. It returns false
        // so the long click is not consumed, and navigation errors are printed and swallowed.
        titleBar.getContentView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (AppConfig.isDebug) {
                    try {
                        Nav.f(view.getContext()).A("exampleapp://m.exampleapp.example/debug");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });
        return titleBar;
    }
}
