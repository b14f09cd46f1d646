/** Stand-in for the host app framework's navigation bar view: a plain stand-in that keeps the listener its callers set. */
package com.taobao.tao.navigation;

public class NavigationBarView {
    private NavigationTabListener mListener;

    public void setNavigationBarListener(NavigationTabListener listener) {
        mListener = listener;
    }
}
