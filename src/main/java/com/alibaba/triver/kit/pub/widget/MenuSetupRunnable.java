/*
 * Decides off the UI thread whether the page's app has an auth setting, then posts work to the UI
 * executor. If it has one, AddShareItemRunnable appends the builder's item before menus are set
 * up; otherwise RebuildMenuRunnable sets up the list unchanged. The fields carry the menu, list,
 * builder and page to those two runnables.
 */
package com.alibaba.triver.kit.pub.widget;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.triver.kit.api.Page;
import com.taobao.uikit.actionbar.TBPublicMenuItem;

import java.util.ArrayList;

class MenuSetupRunnable implements java.lang.Runnable {
    final WMLMenu menu;
    final ArrayList list;
    final TBPublicMenuItem.Builder builder;
    final Page page;
    MenuSetupRunnable(WMLMenu menu, ArrayList<TBPublicMenuItem> list, TBPublicMenuItem.Builder builder, Page page){
        this.menu = menu;
        this.list = list;
        this.builder = builder;
        this.page = page;
    }
    @Override
    public void run() {
        //后台线程判断是否展示授权设置，再回到UI线程构建menu
        if (this.menu.page.getApp().hasAuthSetting()) {
            RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(new AddShareItemRunnable(this));
        } else {
            RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(new RebuildMenuRunnable(this));
        }

    }
}
