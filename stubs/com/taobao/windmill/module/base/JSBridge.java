/**
 * Stand-in for the mini-app runtime's JSBridge: the base of a module whose JSBridgeMethod methods
 * a page calls; the page's container tells it when the page hides and when it is destroyed.
 */
package com.taobao.windmill.module.base;

public abstract class JSBridge {

    public void onPageHide() {
    }

    public void onDestroy() {
    }
}
