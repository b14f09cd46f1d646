/*
 * On the UI executor, passes the setup's page and list to setupMenus without adding any item.
 */
package com.alibaba.triver.kit.pub.widget;

class RebuildMenuRunnable implements Runnable{
    final MenuSetupRunnable setupRunnable;
    RebuildMenuRunnable(MenuSetupRunnable runnable){
        this.setupRunnable = runnable;
    }
    @Override
    public void run() {
        this.setupRunnable.menu.setupMenus(this.setupRunnable.page, setupRunnable.list);
    }

}
