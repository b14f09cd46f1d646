/*
 * Runs on the UI executor to append the item built from the setup's builder to its list, when the
 * list exists, and then hand the list to setupMenus.
 */
package com.alibaba.triver.kit.pub.widget;

class AddShareItemRunnable implements Runnable {
    final MenuSetupRunnable setupRunnable;
    AddShareItemRunnable(MenuSetupRunnable runnable){
        this.setupRunnable = runnable;
    }
    @Override
    public void run() {
        //添加授权设置menu
        if (setupRunnable.list != null){
            setupRunnable.list.add(this.setupRunnable.builder.build());
        }

        setupRunnable.menu.setupMenus(setupRunnable.page, setupRunnable.list);
    }
}
