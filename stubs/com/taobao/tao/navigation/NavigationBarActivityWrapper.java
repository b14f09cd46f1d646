/** Stand-in for the host app framework's NavigationBarActivityWrapper: a plain stand-in with the members its callers use. */
package com.taobao.tao.navigation;

public class NavigationBarActivityWrapper {
    public NavigationBarActivityWrapper(Object a0) {
    }

    public Object getNavigationBarView() { return null; }

    public void setContentView(android.view.View a0, Object a1, Object a2) { }

    public void setContentView(android.view.View a0, Object a1) { }

    public void setContentView(int a0, Object a1) { }
}
